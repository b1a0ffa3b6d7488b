/*
 * Holds one shop record as six private fields behind getter and setter pairs, with no logic beyond
 * storing and returning values. Every accessor first asks AndroidInstantRuntime.support whether
 * the static $ipChange handles that method's key. If it does, the call and its arguments go to
 * ipc$dispatch, and the field is neither read nor written. Otherwise the accessor falls through to
 * plain field access. No accessor checks for null, so on the plain path every value comes back
 * exactly as it was last set.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ShopMo {
    /**
     * Shared by all instances; whichever IpChange it holds decides, per method key, whether an
     * accessor runs its own body or is forwarded.
     */
    private static transient IpChange $ipChange;

    private String eleId;
    private String wid;
    private String name;
    private String cbusinessState;
    /**
     * Boxed Integer rather than int, so null is possible, and a caller that unboxes it into an int
     * gets a NullPointerException while it is unset.
     */
    private Integer startIndex;
    private Integer endtIndex;

    /**
     * Every accessor has the same shape. The key string passed to support and ipc$dispatch is
     * specific to that method, and the argument array starts with this, followed by the new value
     * in setters.
     */
    public String getEleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1387124557")) {
            return (String) ipChange.ipc$dispatch("1387124557", new Object[]{this});
        }
        return eleId;
    }

    /**
     * When dispatched, the setter returns right after ipc$dispatch, so the assignment below does
     * not run on that path.
     */
    public void setEleId(String eleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1752411447")) {
            ipChange.ipc$dispatch("-1752411447", new Object[]{this, eleId});
            return;
        }
        this.eleId = eleId;
    }

    public String getWid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1964793722")) {
            return (String) ipChange.ipc$dispatch("-1964793722", new Object[]{this});
        }
        return wid;
    }

    public void setWid(String wid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "639484848")) {
            ipChange.ipc$dispatch("639484848", new Object[]{this, wid});
            return;
        }
        this.wid = wid;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-994183667")) {
            return (String) ipChange.ipc$dispatch("-994183667", new Object[]{this});
        }
        return name;
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1047679375")) {
            ipChange.ipc$dispatch("-1047679375", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public String getCbusinessState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-52307856")) {
            return (String) ipChange.ipc$dispatch("-52307856", new Object[]{this});
        }
        return cbusinessState;
    }

    public void setCbusinessState(String cbusinessState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-738650258")) {
            ipChange.ipc$dispatch("-738650258", new Object[]{this, cbusinessState});
            return;
        }
        this.cbusinessState = cbusinessState;
    }

    public Integer getStartIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1240712885")) {
            return (Integer) ipChange.ipc$dispatch("1240712885", new Object[]{this});
        }
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2098684341")) {
            ipChange.ipc$dispatch("2098684341", new Object[]{this, startIndex});
            return;
        }
        this.startIndex = startIndex;
    }

    public Integer getEndtIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-476502118")) {
            return (Integer) ipChange.ipc$dispatch("-476502118", new Object[]{this});
        }
        return endtIndex;
    }

    public void setEndtIndex(Integer endtIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "594694616")) {
            ipChange.ipc$dispatch("594694616", new Object[]{this, endtIndex});
            return;
        }
        this.endtIndex = endtIndex;
    }
}
