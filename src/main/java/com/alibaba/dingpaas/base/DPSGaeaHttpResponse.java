/*
 * Describes a received HTTP reply: an error code string, a numeric status, a reason, payload
 * bytes, and a header and trailer that are both DPSGaeaHttpHeader. Values come in through the
 * six-argument constructor or the public fields. They are read back by getters that defer to
 * ipc$dispatch whenever the static $ipChange hook supports their key.
 * DPSHttpSendRequestCallback.onSuccess receives one together with a DPSGaeaHttpRequest.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * HTTP response
 */
public final class DPSGaeaHttpResponse {
    private static transient IpChange $ipChange;
    /**
     * Error code
     */
    public String code;
    /**
     * HTTP response status code
     */
    public int status = 0;
    /**
     * HTTP response reason
     */
    public String reason;
    /**
     * HTTP response payload
     */
    public byte[] payload;
    /**
     * HTTP response header
     */
    public DPSGaeaHttpHeader header;
    /**
     * HTTP response trailer
     */
    public DPSGaeaHttpHeader trailer;

    public DPSGaeaHttpResponse(/* string */ String code,
                               int status,
                               /* string */ String reason,
                               /* u8vec */ byte[] payload,
                               DPSGaeaHttpHeader header,
                               DPSGaeaHttpHeader trailer) {
        // No validation: status is stored as any int, and payload, header and trailer keep the
        // caller's references.
        this.code = code;
        this.status = status;
        this.reason = reason;
        this.payload = payload;
        this.header = header;
        this.trailer = trailer;
    }

    /**
     * Leaves status at 0 and every reference field null.
     */
    public DPSGaeaHttpResponse() {
    }

    public String getCode()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1967477562")) {
            return (String) change.ipc$dispatch("-1967477562", new Object[]{this});
        }
        return code;
    }

    public int getStatus()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1490525800")) {
            // The dispatched value is unboxed from Integer, so the hook must return a non-null
            // Integer here.
            return (Integer) change.ipc$dispatch("1490525800", new Object[]{this});
        }
        return status;
    }

    public String getReason()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1216336925")) {
            return (String) change.ipc$dispatch("1216336925", new Object[]{this});
        }
        return reason;
    }

    public byte[] getPayload()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-270980536")) {
            return (byte[]) change.ipc$dispatch("-270980536", new Object[]{this});
        }
        return payload;
    }

    public DPSGaeaHttpHeader getHeader()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1317801834")) {
            return (DPSGaeaHttpHeader) change.ipc$dispatch("1317801834", new Object[]{this});
        }
        return header;
    }

    /**
     * Trailer is a second DPSGaeaHttpHeader kept apart from header; a response with none assigned
     * returns null.
     */
    public DPSGaeaHttpHeader getTrailer()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "599744480")) {
            return (DPSGaeaHttpHeader) change.ipc$dispatch("599744480", new Object[]{this});
        }
        return trailer;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-174791393")) {
            return (String) change.ipc$dispatch("-174791393", new Object[]{this});
        }
        // payload prints as an array identity string rather than its bytes, while header and
        // trailer expand through DPSGaeaHttpHeader.toString; a null one prints as null.
        return "DPSGaeaHttpResponse" + "{code=" + this.code + ",status=" + this.status + ",reason=" + this.reason + ",payload=" + this.payload + ",header=" + this.header + ",trailer=" + this.trailer + "}";
    }
}
