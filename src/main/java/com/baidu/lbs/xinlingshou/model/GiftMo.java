/*
 * Carries a gift's name and its Integer count in public fields, with accessors that follow the
 * dispatch-or-field check on the static $ipChange. Only getName alters what it returns: it maps a
 * null name to an empty string.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class GiftMo {

    private static transient IpChange $ipChange;
    private static final long serialVersionUID = 1;
    public String name;
    public Integer number;

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-471850861")) {
            return (String) ipChange.ipc$dispatch("-471850861", new Object[]{this});
        } else if (this.name == null) {
            return "";
        } else {
            return this.name;
        }
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2035231573")) {
            ipChange.ipc$dispatch("-2035231573", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public Integer getNumber() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1814800086")) {
            return (Integer) ipChange.ipc$dispatch("1814800086", new Object[]{this});
        }
        // Unlike getName, this returns null when no number was set. A caller that unboxes the
        // result to an int would then throw NullPointerException.
        return this.number;
    }

    public void setNumber(Integer num) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-895751244")) {
            ipChange.ipc$dispatch("-895751244", new Object[]{this, num});
            return;
        }
        this.number = num;
    }
}
