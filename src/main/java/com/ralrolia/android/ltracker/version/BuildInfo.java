/*
 * Exposes one shared BuildInfo whose getSDKVersion returns a fixed version string; each call first
 * defers to $ipChange when supported.
 */
package com.ralrolia.android.ltracker.version;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BuildInfo {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Created eagerly when the class loads; getInstance returns this object unless the call is
     * dispatched through $ipChange.
     */
    private static BuildInfo instance = new BuildInfo();

    public static BuildInfo getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1138470643") ? (BuildInfo) ipChange.ipc$dispatch("-1138470643", new Object[0]) : instance;
    }

    public String getSDKVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-173420059") ? (String) ipChange.ipc$dispatch("-173420059", new Object[]{this}) : "ltracker-1.0.19.9-ebai";
    }
}
