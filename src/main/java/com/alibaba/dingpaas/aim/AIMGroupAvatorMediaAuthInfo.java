/*
 * Carries a single cid string for a conversation avatar media access credential, as a serializable
 * value with a public field. getCid and toString defer to the static $ipChange hook when it
 * handles their key, and otherwise read the field.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 会话头像访问凭证(媒体)
 */
public final class AIMGroupAvatorMediaAuthInfo implements Serializable {
    // Hot-patch hook; when set, getters and toString are dispatched through it
    private static transient IpChange $ipChange;
    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -2779302182967531694L;

    public AIMGroupAvatorMediaAuthInfo(String cid) {
        this.cid = cid;
    }

    public AIMGroupAvatorMediaAuthInfo() {
    }

    public String cid;

    public String getCid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "434369314")) {
            return (String) ipChange.ipc$dispatch("434369314", new Object[]{this});
        }
        return cid;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640299962")) {
            return (String) ipChange.ipc$dispatch("-1640299962", new Object[]{this});
        }
        return "AIMGroupAvatorMediaAuthInfo{" + "cid=" + cid + "}";
    }
}
