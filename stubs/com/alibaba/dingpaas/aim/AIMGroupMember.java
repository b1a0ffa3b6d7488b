// Stand-in for the chat kit's AIMGroupMember (a member of a group conversation): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.util.HashMap;

public final class AIMGroupMember implements java.io.Serializable {
    public String cid;
    public DPSUserId uid;
    public AIMGroupMemberRole role;
    public long joinTime;
    public String groupNick;
    public HashMap<String, String> extension;

    public AIMGroupMember() {
    }

    public AIMGroupMember(String cid, DPSUserId uid, AIMGroupMemberRole role, long joinTime, String groupNick, HashMap<String, String> extension) {
        this.cid = cid;
        this.uid = uid;
        this.role = role;
        this.joinTime = joinTime;
        this.groupNick = groupNick;
        this.extension = extension;
    }

    public String getCid() {
        return cid;
    }

    public DPSUserId getUid() {
        return uid;
    }

    public AIMGroupMemberRole getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "AIMGroupMember{cid=" + cid + ", uid=" + uid + ", role=" + role + ", groupNick=" + groupNick + "}";
    }
}
