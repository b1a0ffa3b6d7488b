/*
 * Pairs a host string with a DPSMediaHostType, defaulting the type to MEDIA_HOST_TYPE_AUTH;
 * getters and toString read the fields unless the static $ipChange hook supports their key.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public final class DPSMediaHost implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * Fixed serialVersionUID; changing it breaks reading instances serialized under the current
     * value.
     */
    private static final long serialVersionUID = 207302552396141284L;
    /**
     * This default holds for the empty constructor and for the two-argument one when given a null
     * type, so type is non-null unless a null is assigned to the field directly.
     */
    public DPSMediaHostType type = DPSMediaHostType.MEDIA_HOST_TYPE_AUTH;
    public String host;

    public DPSMediaHost(DPSMediaHostType type, String host) {
        if (type != null) {
            this.type = type;
        }
        // host is stored as given, null included.
        this.host = host;
    }

    public DPSMediaHost() {
    }

    public DPSMediaHostType getType()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "731449131")) {
            return (DPSMediaHostType) change.ipc$dispatch("731449131", new Object[]{this});
        }
        return type;
    }

    public String getHost()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1352325532")) {
            return (String) change.ipc$dispatch("-1352325532", new Object[]{this});
        }
        return host;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1769327588")) {
            return (String) change.ipc$dispatch("-1769327588", new Object[]{this});
        }
        return "DPSMediaHost" + "{type=" + this.type + ",host=" + this.host + "}";
    }
}
