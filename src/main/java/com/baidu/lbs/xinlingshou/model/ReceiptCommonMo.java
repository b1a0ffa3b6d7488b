/*
 * Holds receipt print settings: a cancel-order print flag and two strings for spacing and text
 * size. Each getter and setter first passes its own string key and the static $ipChange to
 * AndroidInstantRuntime.support. If that returns true, the call goes to ipc$dispatch with the
 * receiver and any argument, and a getter casts the result to the field type. Otherwise the
 * accessor reads or writes the field directly. The fields are also public, so code that uses them
 * directly skips that check.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ReceiptCommonMo implements Serializable {
    /**
     * Static, so one value is shared by every instance and is not part of any instance's
     * serialized state.
     */
    private static transient IpChange $ipChange;
    /**
     * A Boolean object rather than a boolean, so it stays null until set, and unboxing it in a
     * condition then throws NullPointerException.
     */
    public Boolean cancelOrderPrintOpen;
    public String tickSpace;
    public String tickTextSize;

    public Boolean getCancelOrderPrintOpen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-460198567")) {
            return (Boolean) change.ipc$dispatch("-460198567", new Object[]{this});
        }
        return this.cancelOrderPrintOpen;
    }

    public void setCancelOrderPrintOpen(Boolean cancelOrderPrintOpen) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1815376643")) {
            change.ipc$dispatch("-1815376643", new Object[]{this, cancelOrderPrintOpen});
        } else {
            this.cancelOrderPrintOpen = cancelOrderPrintOpen;
        }
    }

    public String getTickSpace() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "362425214")) {
            return (String) change.ipc$dispatch("362425214", new Object[]{this});
        }
        return this.tickSpace;
    }

    public void setTickSpace(String tickSpace) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "680042168")) {
            change.ipc$dispatch("680042168", new Object[]{this, tickSpace});
        } else {
            this.tickSpace = tickSpace;
        }
    }

    public String getTickTextSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1137494324")) {
            return (String) change.ipc$dispatch("-1137494324", new Object[]{this});
        }
        return this.tickTextSize;
    }

    public void setTickTextSize(String tickTextSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-504704622")) {
            change.ipc$dispatch("-504704622", new Object[]{this, tickTextSize});
        } else {
            this.tickTextSize = tickTextSize;
        }
    }
}
