/*
 * Holds a cid string, an AIMGroupMemberRole and a list of DPSUserId values as a serializable value
 * object. Each getter and toString first asks AndroidInstantRuntime.support whether $ipChange
 * handles its key, and if so returns what ipc$dispatch gives for this object instead of the field.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMGroupMemberUpdateRole implements java.io.Serializable
{
    /**
     * Static and transient, so all instances share it and it is left out of serialized form.
     */
    private static transient IpChange $ipChange;
    private static final long serialVersionUID = 404277950303381139L;
    public String cid;
    public AIMGroupMemberRole role;
    public ArrayList<DPSUserId> uids;

    /**
     * Stores the given references as they are; the list is not copied, so later changes by the
     * caller show through getUids.
     */
    public AIMGroupMemberUpdateRole(String cid, AIMGroupMemberRole role, ArrayList<DPSUserId> uids) {
        this.cid = cid;
        this.role = role;
        this.uids = uids;
    }

    /**
     * Leaves all three fields null until the caller sets the public fields directly.
     */
    public AIMGroupMemberUpdateRole() {
    }

    public String getCid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "188912398")) {
            return (String) change.ipc$dispatch("188912398", new Object[]{this});
        }
        return cid;
    }

    public AIMGroupMemberRole getRole() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1187728948")) {
            return (AIMGroupMemberRole) change.ipc$dispatch("1187728948", new Object[]{this});
        }
        return role;
    }

    public ArrayList<DPSUserId> getUids() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1280947793")) {
            return (ArrayList) change.ipc$dispatch("1280947793", new Object[]{this});
        }
        return uids;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1301194958")) {
            return (String) change.ipc$dispatch("-1301194958", new Object[]{this});
        }
        // Plain string concatenation prints null fields as the text null.
        return "AIMGroupMemberUpdateRole{" +
                "cid=" + cid +","+
                "role=" + role +","+
                "uids=" + uids +
        "}";
    }
}
