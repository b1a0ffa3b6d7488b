/*
 * Holds one cookie as three strings, domain, name and value, with a getter and setter for each and
 * no checks, so any of them may be null or empty. Every accessor first reads the static $ipChange
 * into a local and asks AndroidInstantRuntime.support whether it handles that accessor's string
 * id. If it does, the call goes to ipc$dispatch with an array of this plus any argument, and the
 * field is neither read nor written.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SwitchShopCookieMo {
    /**
     * Static and transient, so one redirect object is shared by every instance. While support
     * rejects an id, accessors use the fields directly.
     */
    private static transient IpChange $ipChange;
    private String domain;
    private String name;
    private String value;

    public String getDomain() {
        // Copying the static field into a local once means the support check and the dispatch use
        // the same object, even if the field is reassigned in between.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "485493678")) {
            return (String) change.ipc$dispatch("485493678", new Object[]{this});
        }
        return this.domain;
    }

    public void setDomain(String domain) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "770310128")) {
            change.ipc$dispatch("770310128", new Object[]{this, domain});
        } else {
            this.domain = domain;
        }
    }

    public String getName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2059486133")) {
            return (String) change.ipc$dispatch("2059486133", new Object[]{this});
        }
        return this.name;
    }

    public void setName(String name) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-873196087")) {
            change.ipc$dispatch("-873196087", new Object[]{this, name});
        } else {
            this.name = name;
        }
    }

    public String getValue() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2094501443")) {
            return (String) change.ipc$dispatch("-2094501443", new Object[]{this});
        }
        return this.value;
    }

    public void setValue(String value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1986332249")) {
            change.ipc$dispatch("1986332249", new Object[]{this, value});
        } else {
            this.value = value;
        }
    }
}
