/*
 * Holds an account's access token and refresh token as a serializable value, with getters and a
 * toString that prints both fields.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 账号认证令牌
 */
public final class DPSAuthToken implements Serializable {
    /**
     * Access token
     */
    public String accessToken;

    /**
     * Refresh token
     */
    public String refreshToken;

    /**
     * Fixed stream version for Java serialization; streams written with a different value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1291971559805740902L;

    /**
     * Static, so it is not part of the serialized state; each getter reads it once into a local.
     */
    private static transient IpChange $ipChange;

    /**
     * Stores both references as given; null is accepted for either.
     */
    public DPSAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    /**
     * Leaves both fields null until the public fields are assigned.
     */
    public DPSAuthToken() {
    }

    public String getAccessToken() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-1383554252");
        if (isSupport) {
            return (String)ipChange.ipc$dispatch("-1383554252", new Object[] { this });
        }
        return this.accessToken;
    }

    public String getRefreshToken() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "638308917");
        if (isSupport) {
            return (String)ipChange.ipc$dispatch("638308917", new Object[] { this });
        }
        return this.refreshToken;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "893676257");
        if (isSupport) {
            return (String)ipChange.ipc$dispatch("893676257", new Object[] { this });
        }
        // Plain concatenation. A null field prints as the text null, so a token built with the
        // no-arg constructor gives accessToken=null and refreshToken=null.
        return "DPSAuthToken{accessToken=" + this.accessToken + ",refreshToken=" + this.refreshToken + "}";
    }
}
