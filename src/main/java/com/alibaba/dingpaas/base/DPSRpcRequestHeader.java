/*
 * Serializable options for one RPC request: payload data type, retry flag, timeout in
 * milliseconds, a flag to skip authentication, and a string map of extra parameters. Defaults are
 * DT_MSGPACK, no retry, 40000 ms and authentication required. In the full constructor only
 * dataType is null-guarded; the primitive arguments always overwrite their defaults and the map is
 * kept as passed, possibly null. Instances are what DPSRpcService.request takes as its header
 * argument.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;

public final class DPSRpcRequestHeader implements Serializable {
    private static transient IpChange $ipChange;
    private static final long serialVersionUID = -6423263335934411195L;
    public DPSRpcDataType dataType;
    public boolean enableRetry;
    public long timeoutMs;
    public boolean noNeedAuth;
    public HashMap<String, String> kvParams;

    public DPSRpcRequestHeader(DPSRpcDataType dataType, boolean enableRetry, long timeoutMs, boolean noNeedAuth, HashMap<String, String> kvParams) {
        // Defaults are assigned and then overwritten; only dataType keeps its default when its
        // argument is null, so passing timeoutMs 0 stores 0, not 40000.
        this.dataType = DPSRpcDataType.DT_MSGPACK;
        this.enableRetry = false;
        // 40000 ms is a 40 second timeout, the value used when the no-argument constructor is
        // called.
        this.timeoutMs = 40000L;
        this.noNeedAuth = false;
        if (dataType != null) {
            this.dataType = dataType;
        }

        this.enableRetry = enableRetry;
        this.timeoutMs = timeoutMs;
        this.noNeedAuth = noNeedAuth;
        // The map is stored by reference, so later changes made by the caller show through
        // getKvParams and toString.
        this.kvParams = kvParams;
    }

    /**
     * kvParams stays null with this constructor.
     */
    public DPSRpcRequestHeader() {
        this.dataType = DPSRpcDataType.DT_MSGPACK;
        this.enableRetry = false;
        this.timeoutMs = 40000L;
        this.noNeedAuth = false;
    }

    public DPSRpcDataType getDataType() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "969174359") ? (DPSRpcDataType)change.ipc$dispatch("969174359", new Object[]{this}) : this.dataType;
    }

    public boolean getEnableRetry() {
        IpChange change = $ipChange;
        // The hook's result is cast to Boolean and unboxed, so a null result would throw
        // NullPointerException; getTimeoutMs unboxes a Long the same way.
        return AndroidInstantRuntime.support(change, "-98528918") ? (Boolean)change.ipc$dispatch("-98528918", new Object[]{this}) : this.enableRetry;
    }

    public long getTimeoutMs() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "1321124760") ? (Long)change.ipc$dispatch("1321124760", new Object[]{this}) : this.timeoutMs;
    }

    public boolean getNoNeedAuth() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "577676580") ? (Boolean)change.ipc$dispatch("577676580", new Object[]{this}) : this.noNeedAuth;
    }

    public HashMap<String, String> getKvParams() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "37565873") ? (HashMap)change.ipc$dispatch("37565873", new Object[]{this}) : this.kvParams;
    }

    public String toString() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "145776695") ? (String)change.ipc$dispatch("145776695", new Object[]{this}) : "DPSRpcRequestHeader{dataType=" + this.dataType + ",enableRetry=" + this.enableRetry + ",timeoutMs=" + this.timeoutMs + ",noNeedAuth=" + this.noNeedAuth + ",kvParams=" + this.kvParams + "}";
    }
}
