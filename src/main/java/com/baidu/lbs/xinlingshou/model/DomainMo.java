/*
 * Serializable pair of a url string and a list of option strings. Its accessors forward to
 * ipc$dispatch when AndroidInstantRuntime supports their id, and otherwise read or write the
 * field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class DomainMo implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * Stored and returned by reference, so adding to the list from getOptions changes this
     * object's list; null until setOptions runs.
     */
    private List<String> options;
    private String url;

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1749925519")) {
            return (String) ipChange.ipc$dispatch("-1749925519", new Object[]{this});
        }
        return this.url;
    }

    public void setUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1289535451")) {
            ipChange.ipc$dispatch("-1289535451", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    public List<String> getOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "805568327")) {
            // The dispatched result is cast to raw List; element types are not checked until
            // entries are read as String.
            return (List) ipChange.ipc$dispatch("805568327", new Object[]{this});
        }
        return this.options;
    }

    public void setOptions(List<String> options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695238659")) {
            ipChange.ipc$dispatch("-1695238659", new Object[]{this, options});
            return;
        }
        this.options = options;
    }
}
