/*
 * Holds one boolean flag and three double scores behind plain getters and setters, and implements
 * Serializable so an instance can be written out whole. Every accessor first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook handles that accessor's key. If
 * it does, the call and its arguments go to ipc$dispatch and that result is returned; otherwise
 * the field itself is read or written. No setter checks ranges, so a score holds whatever value
 * was passed.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class DiagnoseModel implements Serializable {
    /**
     * Shared by all instances and, being static, never part of the serialized form; while it is
     * null or reports no support, every accessor falls through to its own field.
     */
    private transient static IpChange $ipChange;

    /**
     * Defaults to false, and the three doubles below to 0.0, until a setter runs.
     */
    private boolean isGoodQuality;
    private double clarityProb;
    private double completeProb;
    private double illuminationProb;

    public boolean getIsGoodQuality() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "831148545")) {
            return ((Boolean) ipChange.ipc$dispatch("831148545", this)).booleanValue();
        }
        return this.isGoodQuality;
    }

    public void setIsGoodQuality(boolean isGoodQuality) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-615076629")) {
            ipChange.ipc$dispatch("-615076629", this, isGoodQuality);
        } else {
            this.isGoodQuality = isGoodQuality;
        }
    }

    public double getClarityProb() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-744110918")) {
            return ((Double) ipChange.ipc$dispatch("-744110918", this)).doubleValue();
        }
        return this.clarityProb;
    }

    public void setClarityProb(double clarityProb) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-672543130")) {
            // The double is boxed before it is handed to the hook, and the getters cast the hook's
            // result to Double, so a hook must return a Double for these keys or the cast fails.
            ipChange.ipc$dispatch("-672543130", this, Double.valueOf(clarityProb));
        } else {
            this.clarityProb = clarityProb;
        }
    }

    public double getCompleteProb() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1934385397")) {
            return ((Double) ipChange.ipc$dispatch("1934385397", this)).doubleValue();
        }
        return this.completeProb;
    }

    public void setCompleteProb(double completeProb) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1707297501")) {
            ipChange.ipc$dispatch("-1707297501", this, Double.valueOf(completeProb));
        } else {
            this.completeProb = completeProb;
        }
    }

    public double getIlluminationProb() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "96678815")) {
            return ((Double) ipChange.ipc$dispatch("96678815", this)).doubleValue();
        }
        return this.illuminationProb;
    }

    public void setIlluminationProb(double illuminationProb) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "754373049")) {
            ipChange.ipc$dispatch("754373049", this, Double.valueOf(illuminationProb));
        } else {
            this.illuminationProb = illuminationProb;
        }
    }
}
