/*
 * Holds four string values, wid, auto_call_order, operator_username and platform, behind plain
 * getters and setters with no validation or defaults. Every accessor first consults the shared
 * static $ipChange hook. When AndroidInstantRuntime.support accepts the method's key, the accessor
 * hands the call to ipc$dispatch instead of touching the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CallZhongBaoMo {
    /**
     * Static hook shared by every accessor in this class; an accessor only reads or writes its own
     * field when AndroidInstantRuntime.support answers false for that accessor's key.
     */
    private static transient IpChange $ipChange;
    private String auto_call_order;
    private String operator_username;
    private String platform;
    private String wid;

    public String getWid() {
        IpChange ipChange = $ipChange;
        // Each method has its own fixed key. A redirected getter passes the receiver as the only
        // array element and returns whatever ipc$dispatch yields, cast to String.
        if (AndroidInstantRuntime.support(ipChange, "-1606418236")) {
            return (String) ipChange.ipc$dispatch("-1606418236", new Object[]{this});
        }
        return this.wid;
    }

    public void setWid(String wid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135776974")) {
            // A redirected setter passes the receiver and then the new value, and skips the
            // assignment, so the field keeps its old value in that case.
            ipChange.ipc$dispatch("-1135776974", new Object[]{this, wid});
        } else {
            this.wid = wid;
        }
    }

    public String getAuto_call_order() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1923507793")) {
            return (String) ipChange.ipc$dispatch("-1923507793", new Object[]{this});
        }
        // Returns null until setAuto_call_order is called, since no default is given.
        return this.auto_call_order;
    }

    public void setAuto_call_order(String auto_call_order) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "782613927")) {
            ipChange.ipc$dispatch("782613927", new Object[]{this, auto_call_order});
        } else {
            this.auto_call_order = auto_call_order;
        }
    }

    public String getOperator_username() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-772613821")) {
            return (String) ipChange.ipc$dispatch("-772613821", new Object[]{this});
        }
        return this.operator_username;
    }

    public void setOperator_username(String operator_username) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1465197165")) {
            ipChange.ipc$dispatch("-1465197165", new Object[]{this, operator_username});
        } else {
            this.operator_username = operator_username;
        }
    }

    public String getPlatform() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655000311")) {
            return (String) ipChange.ipc$dispatch("655000311", new Object[]{this});
        }
        return this.platform;
    }

    public void setPlatform(String platform) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1052154681")) {
            ipChange.ipc$dispatch("-1052154681", new Object[]{this, platform});
        } else {
            this.platform = platform;
        }
    }
}
