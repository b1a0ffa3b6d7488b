/*
 * Wraps one map of HTTP header names to values, used as the header of DPSGaeaHttpRequest and as
 * both header and trailer of DPSGaeaHttpResponse; getHeaders and toString go through the same
 * $ipChange dispatch check as the other types here.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

/**
 * HTTP header
 */
public final class DPSGaeaHttpHeader {
    private static transient IpChange $ipChange;

    public HashMap<String,String> headers;

    public DPSGaeaHttpHeader(
            HashMap<String,String> headers) {
        // Keeps the caller's map itself, so later edits to that map show through getHeaders and
        // toString.
        this.headers = headers;
    }

    public DPSGaeaHttpHeader() {
    }

    public HashMap<String,String> getHeaders()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1649954284")) {
            return (HashMap) change.ipc$dispatch("-1649954284", new Object[]{this});
        }
        return headers;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "209730539")) {
            return (String) change.ipc$dispatch("209730539", new Object[]{this});
        }
        return "DPSGaeaHttpHeader" + "{headers=" + this.headers + "}";
    }
}
