/*
 * Describes one outgoing HTTP call as a url, a method, payload bytes and a DPSGaeaHttpHeader, set
 * through the four-argument constructor or directly on the public fields. Getters and toString
 * return the fields unless the static $ipChange hook supports their key, in which case
 * ipc$dispatch supplies the value. It is the request type handed to
 * DPSHttpSendRequestCallback.onSuccess.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * HTTP request
 */
public final class DPSGaeaHttpRequest {
    private static transient IpChange $ipChange;

    public String url;

    public String method;

    public byte[] payload;

    public DPSGaeaHttpHeader header;

    public DPSGaeaHttpRequest(
            String url,
            String method,
            byte[] payload,
            DPSGaeaHttpHeader header) {
        // Stores every argument as given, with no checks; the payload array and header object stay
        // shared with the caller.
        this.url = url;
        this.method = method;
        this.payload = payload;
        this.header = header;
    }

    public DPSGaeaHttpRequest() {
    }

    public String getUrl()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "463633806")) {
            return (String) change.ipc$dispatch("463633806", new Object[]{this});
        }
        return url;
    }

    public String getMethod()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "113800152")) {
            return (String) change.ipc$dispatch("113800152", new Object[]{this});
        }
        return method;
    }

    public byte[] getPayload()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1290473578")) {
            return (byte[]) change.ipc$dispatch("1290473578", new Object[]{this});
        }
        return payload;
    }

    public DPSGaeaHttpHeader getHeader()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42937100")) {
            return (DPSGaeaHttpHeader) change.ipc$dispatch("42937100", new Object[]{this});
        }
        return header;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1316984895")) {
            return (String) change.ipc$dispatch("-1316984895", new Object[]{this});
        }
        // payload is appended with the array's default toString, which shows its type and identity
        // hash rather than the bytes; header expands through DPSGaeaHttpHeader.toString, or prints
        // null.
        return "DPSGaeaHttpRequest" + "{url=" + this.url + ",method=" + this.method + ",payload=" + this.payload + ",header=" + this.header + "}";
    }
}
