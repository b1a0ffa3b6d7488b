/*
 * Serializable pair of a color string and a reset flag. Each is read and written through accessors
 * that forward to ipc$dispatch when AndroidInstantRuntime supports their id.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ChangeTitleMo implements Serializable {
    private static transient IpChange $ipChange;
    private String color;
    /**
     * Primitive boolean, so it reads false until setReset is called, unlike color which starts
     * null.
     */
    private boolean reset;

    public boolean isReset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1761198489")) {
            // The dispatched result must be a non-null Boolean: a null throws NullPointerException
            // at booleanValue, and any other type throws ClassCastException.
            return ((Boolean) ipChange.ipc$dispatch("1761198489", new Object[]{this})).booleanValue();
        }
        return this.reset;
    }

    public void setReset(boolean reset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880289071")) {
            // The flag is boxed with Boolean.valueOf because the dispatch arguments travel in an
            // Object array.
            ipChange.ipc$dispatch("-880289071", new Object[]{this, Boolean.valueOf(reset)});
            return;
        }
        this.reset = reset;
    }

    public String getColor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1349621187")) {
            return (String) ipChange.ipc$dispatch("-1349621187", new Object[]{this});
        }
        return this.color;
    }

    public void setColor(String color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-692183591")) {
            ipChange.ipc$dispatch("-692183591", new Object[]{this, color});
            return;
        }
        this.color = color;
    }
}
