/*
 * Describes one day entry: an integer value, a description string and a picked flag that starts as
 * true. Accessors route through the static $ipChange hook when AndroidInstantRuntime.support
 * accepts their key; otherwise they read or write the fields directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DayMo {
    private static transient IpChange $ipChange;
    private String des;
    /**
     * Initialised to true, so a freshly built DayMo counts as picked until setPicked(false) is
     * called; value stays 0 and des stays null by default.
     */
    private boolean isPicked = true;
    private int value;

    public boolean isPicked() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1682192246")) {
            // The Object from ipc$dispatch is cast to Boolean and unboxed, so this path needs a
            // non-null result.
            return ((Boolean) ipChange.ipc$dispatch("1682192246", new Object[]{this})).booleanValue();
        }
        return this.isPicked;
    }

    public void setPicked(boolean isPicked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-613351096")) {
            ipChange.ipc$dispatch("-613351096", new Object[]{this, Boolean.valueOf(isPicked)});
        } else {
            this.isPicked = isPicked;
        }
    }

    public int getValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1691731884")) {
            return ((Integer) ipChange.ipc$dispatch("-1691731884", new Object[]{this})).intValue();
        }
        return this.value;
    }

    public void setValue(int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "644941622")) {
            // Boxes value with Integer.valueOf for the Object array; the field is not assigned on
            // this branch.
            ipChange.ipc$dispatch("644941622", new Object[]{this, Integer.valueOf(value)});
        } else {
            this.value = value;
        }
    }

    public String getDes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "281792320")) {
            return (String) ipChange.ipc$dispatch("281792320", new Object[]{this});
        }
        return this.des;
    }

    public void setDes(String des) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1564175414")) {
            ipChange.ipc$dispatch("1564175414", new Object[]{this, des});
        } else {
            this.des = des;
        }
    }
}
