/*
 * Carries the details of a failed HTTP call as public fields, set through the seven-argument
 * constructor or one by one after the empty one. Every getter and toString first asks
 * AndroidInstantRuntime whether the static $ipChange hook supports its own key. If it does, the
 * call goes to ipc$dispatch with this as the only argument and that result is returned; otherwise
 * the field is read directly. Instances are the argument type of
 * DPSHttpSendRequestCallback.onFailure.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * HTTP error result
 */
public final class DPSGaeaHttpErrorResult implements Serializable {
    /**
     * Static hook consulted by every accessor below; being static, it is not written when an
     * instance is serialized.
     */
    private static transient IpChange $ipChange;
    /**
     * Fixed serialVersionUID; changing it makes streams written with the current value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -985108760569480083L;
    /**
     * Error scope
     */
    public String scope;
    /**
     * HTTP Code
     */
    public int status = 0;
    /**
     * Error in string
     */
    public String code;
    /**
     * string reason
     */
    public String reason;
    /**
     * string developerMessage
     */
    public String developerMessage;
    /**
     * string moreInfo
     */
    public String moreInfo;
    /**
     * is local error
     */
    public boolean localError = false;

    /**
     * Assigns each argument to its field with no checks, so nulls pass through and status can be
     * any int, negative values included.
     */
    public DPSGaeaHttpErrorResult(/* String */ String scope, int status, /* String */ String code, /* String */ String reason, /* String */ String developerMessage, /* String */ String moreInfo, boolean localError) {
        this.scope = scope;
        this.status = status;
        this.code = code;
        this.reason = reason;
        this.developerMessage = developerMessage;
        this.moreInfo = moreInfo;
        this.localError = localError;
    }

    public DPSGaeaHttpErrorResult() {
    }

    /**
     * When the hook supports this method's key, the dispatched result is cast to String and
     * returned in place of the field.
     */
    public String getScope()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-182918359")) {
            return (String) change.ipc$dispatch("-182918359", new Object[]{this});
        }
        return scope;
    }

    public int getStatus()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1670723776")) {
            // The dispatched Object is cast to Integer and unboxed, so a hook result that is null
            // or not an Integer throws instead of returning.
            return (Integer) change.ipc$dispatch("-1670723776", new Object[]{this});
        }
        return status;
    }

    public String getCode()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1820702958")) {
            return (String) change.ipc$dispatch("1820702958", new Object[]{this});
        }
        return code;
    }

    public String getReason()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-474450363")) {
            return (String) change.ipc$dispatch("-474450363", new Object[]{this});
        }
        return reason;
    }

    public String getDeveloperMessage()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-90731810")) {
            return (String) change.ipc$dispatch("-90731810", new Object[]{this});
        }
        return developerMessage;
    }

    public String getMoreInfo()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1540314460")) {
            return (String) change.ipc$dispatch("-1540314460", new Object[]{this});
        }
        return moreInfo;
    }

    public boolean getLocalError()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1811244794")) {
            // Same unboxing rule as getStatus, but through Boolean.
            return (Boolean) change.ipc$dispatch("-1811244794", new Object[]{this});
        }
        return localError;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1294687735")) {
            return (String) change.ipc$dispatch("1294687735", new Object[]{this});
        }
        // Concatenation prints null fields as the text null; an object from the empty constructor
        // gives DPSGaeaHttpErrorResult{scope=null,status=0,code=null,...,localError=false}.
        return "DPSGaeaHttpErrorResult" + "{scope=" + this.scope + ",status=" + this.status + ",code=" + this.code + ",reason=" + this.reason + ",developerMessage=" + this.developerMessage + ",moreInfo=" + this.moreInfo + ",localError=" + this.localError + "}";
    }
}
