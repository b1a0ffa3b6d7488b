/*
 * Holds exposure settings as a serializable value object: two boolean switches, two double values
 * and a long duration, each with a plain getter and setter. Every accessor first checks
 * AndroidInstantRuntime.support for its own key and hands the call to ipc$dispatch when a
 * replacement exists. Otherwise it reads or writes the field directly. No value is checked or
 * clamped, so whatever is set is returned unchanged.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class LtrackerConfigMo implements Serializable {
    /**
     * Static and transient, so it is never part of the serialized fields.
     */
    private static transient IpChange $ipChange = null;
    /**
     * Fields keep Java defaults until set: false for the booleans, 0.0 for the doubles and 0 for
     * the duration.
     */
    private boolean exposure_disableExpFilter;
    /**
     * No range is enforced on alpha or area, so negative or NaN values are stored and read back as
     * given.
     */
    private double exposure_rule_alpha;
    private double exposure_rule_area;
    private long exposure_rule_duration;
    private boolean exposure_skip_page_intercept;

    /**
     * Leaves every field at its default; for example, getExposure_rule_duration() returns 0 right
     * after construction.
     */
    public LtrackerConfigMo() {
    }

    public boolean isExposure_skip_page_intercept() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1756787934")) {
            return ((Boolean) ipChange.ipc$dispatch("1756787934", new Object[]{this})).booleanValue();
        }
        return this.exposure_skip_page_intercept;
    }

    public void setExposure_skip_page_intercept(boolean exposure_skip_page_intercept) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2023241052")) {
            ipChange.ipc$dispatch("-2023241052", new Object[]{this, Boolean.valueOf(exposure_skip_page_intercept)});
            return;
        }
        this.exposure_skip_page_intercept = exposure_skip_page_intercept;
    }

    public boolean isExposure_disableExpFilter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1520249515")) {
            return ((Boolean) ipChange.ipc$dispatch("-1520249515", new Object[]{this})).booleanValue();
        }
        return this.exposure_disableExpFilter;
    }

    public void setExposure_disableExpFilter(boolean exposure_disableExpFilter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-621076871")) {
            ipChange.ipc$dispatch("-621076871", new Object[]{this, Boolean.valueOf(exposure_disableExpFilter)});
            return;
        }
        this.exposure_disableExpFilter = exposure_disableExpFilter;
    }

    /**
     * On the dispatch path the Double result is unboxed, so a null result there would throw
     * NullPointerException.
     */
    public double getExposure_rule_area() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1417794292")) {
            return ((Double) ipChange.ipc$dispatch("-1417794292", new Object[]{this})).doubleValue();
        }
        return this.exposure_rule_area;
    }

    public void setExposure_rule_area(double exposure_rule_area) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-158633236")) {
            ipChange.ipc$dispatch("-158633236", new Object[]{this, Double.valueOf(exposure_rule_area)});
            return;
        }
        this.exposure_rule_area = exposure_rule_area;
    }

    public double getExposure_rule_alpha() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1708923217")) {
            return ((Double) ipChange.ipc$dispatch("-1708923217", new Object[]{this})).doubleValue();
        }
        return this.exposure_rule_alpha;
    }

    public void setExposure_rule_alpha(double exposure_rule_alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1064749295")) {
            ipChange.ipc$dispatch("-1064749295", new Object[]{this, Double.valueOf(exposure_rule_alpha)});
            return;
        }
        this.exposure_rule_alpha = exposure_rule_alpha;
    }

    /**
     * Returns the stored long; on the dispatch path the Long result is unboxed with longValue.
     */
    public long getExposure_rule_duration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2121081771")) {
            return ((Long) ipChange.ipc$dispatch("2121081771", new Object[]{this})).longValue();
        }
        return this.exposure_rule_duration;
    }

    /**
     * The long is boxed with Long.valueOf only to fit the dispatch argument array; the plain path
     * stores it directly.
     */
    public void setExposure_rule_duration(long exposure_rule_duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1056342009")) {
            ipChange.ipc$dispatch("1056342009", new Object[]{this, Long.valueOf(exposure_rule_duration)});
            return;
        }
        this.exposure_rule_duration = exposure_rule_duration;
    }
}
