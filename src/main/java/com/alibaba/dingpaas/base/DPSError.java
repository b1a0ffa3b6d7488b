/*
 * Carries an error's domain, numeric code and four optional text fields as a serializable value.
 * The defaults are domain DPS_ERR_DOMAIN_CLIENT and code 0. The full constructor keeps the default
 * domain when it is given null. The getters and toString read the public fields, each first
 * offering the call to $ipChange through AndroidInstantRuntime.support.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 基础错误类型,在调用出错时会返回该对象
 */
public final class DPSError implements Serializable {
    /**
     * Type of error
     */
    public DPSErrDomain domain = DPSErrDomain.DPS_ERR_DOMAIN_CLIENT;

    /**
     * error code
     */
    public int code = 0;

    /**
     * Developer messages
     */
    public String developerMessage;

    /**
     * Error reason
     */
    public String reason;

    /**
     * Extra error information
     */
    public String extraInfo;

    /**
     * Error scope
     */
    public String scope;

    /**
     * Fixed stream version for Java serialization; a mismatch on read makes deserialization fail.
     */
    private static final long serialVersionUID = -7250847809804909013L;
    /**
     * Static, so it is never part of the serialized error.
     */
    private static transient IpChange $ipChange;

    /**
     * Keeps the field defaults: client domain, code 0 and all four strings null.
     */
    public DPSError() {
    }

    /**
     * Stores every argument as given, except domain. For example, new DPSError(null, 5, "m", null,
     * null, null) yields domain DPS_ERR_DOMAIN_CLIENT and code 5.
     */
    public DPSError(DPSErrDomain domain, int code, String developerMessage, String reason, String extraInfo,
                    String scope) {
        // A null domain would otherwise overwrite the default, so it is skipped here.
        if (domain != null) {
            this.domain = domain;
        }
        this.code = code;
        this.developerMessage = developerMessage;
        this.reason = reason;
        this.extraInfo = extraInfo;
        this.scope = scope;
    }

    /**
     * get DPS Error Domain
     * @return DPS Error Domain
     */
    public DPSErrDomain getDomain() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-553922314");
        if (isSupport) {
            return (DPSErrDomain) ipChange.ipc$dispatch("-553922314", new Object[]{this});
        }
        return this.domain;
    }

    /**
     * get DPS Error Code
     * @return DPS Error Code
     */
    public int getCode() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-422918234");
        if (isSupport) {
            // ipc$dispatch returns an Object, so the result is cast to Integer and unboxed.
            return ((Integer) ipChange.ipc$dispatch("-422918234", new Object[]{this})).intValue();
        }
        return this.code;
    }

    /**
     * get Developer Message
     * @return Developer Message
     */
    public String getDeveloperMessage() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "1786799293");
        if (isSupport) {
            return (String) ipChange.ipc$dispatch("1786799293", new Object[]{this});
        }
        return this.developerMessage;
    }

    /**
     * get DPS Error reason
     * @return DPS Error reason
     */
    public String getReason() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-1458615580");
        if (isSupport) {
            return (String) ipChange.ipc$dispatch("-1458615580", new Object[]{this});
        }
        return this.reason;
    }

    /**
     * get extra Info
     * @return Extra Info
     */
    public String getExtraInfo() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-1607450956");
        if (isSupport) {
            return (String) ipChange.ipc$dispatch("-1607450956", new Object[]{this});
        }
        return this.extraInfo;
    }

    /**
     * get scope
     * @return Scope
     */
    public String getScope() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "2002091690");
        if (isSupport) {
            return (String) ipChange.ipc$dispatch("2002091690", new Object[]{this});
        }
        return this.scope;
    }

    /**
     * 返回错误描述
     * @return 描述字符串
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-815269512");
        if (isSupport) {
            return (String) ipChange.ipc$dispatch("-815269512", new Object[]{this});
        }
        // Concatenates all six fields in declaration order. Null strings print as the text null,
        // and the domain prints through its own toString.
        return "DPSError{domain=" + this.domain + ",code=" + this.code + ",developerMessage="
                + this.developerMessage + ",reason=" + this.reason + ",extraInfo=" + this.extraInfo + ",scope=" + this.scope + "}";
    }
}
