// Stand-in for the chat kit's AIMConversation (a conversation record): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.util.HashMap;

public final class AIMConversation implements java.io.Serializable {
    public int redPoint;
    public long modifyTime;
    public boolean muteNotification;
    public String cid;
    public String title;
    public int type;
    public AIMMessage lastMsg;
    public boolean hasLastMsg;
    public long topRank;
    public long createdAt;
    public String draft;
    public HashMap<String, String> extension;
    public HashMap<String, String> userExtension;
    public HashMap<String, String> localExtension;
    public int memberCount;
    public DPSUserId ownerUid;
    public long joinTime;
    public AIMConvStatus status;
    public boolean silenceAll;
    public AIMGroupSilencedStatus silencedStatus;
    public long silencedEndtime;
    public String icon;

    public AIMConversation() {
    }

    public int getRedPoint() {
        return redPoint;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public boolean getMuteNotification() {
        return muteNotification;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public AIMMessage getLastMsg() {
        return lastMsg;
    }

    public boolean getHasLastMsg() {
        return hasLastMsg;
    }

    public long getTopRank() {
        return topRank;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDraft() {
        return draft;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    public HashMap<String, String> getUserExtension() {
        return userExtension;
    }

    public HashMap<String, String> getLocalExtension() {
        return localExtension;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public DPSUserId getOwnerUid() {
        return ownerUid;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public AIMConvStatus getStatus() {
        return status;
    }

    public boolean getSilenceAll() {
        return silenceAll;
    }

    public AIMGroupSilencedStatus getSilencedStatus() {
        return silencedStatus;
    }

    public long getSilencedEndtime() {
        return silencedEndtime;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "AIMConversation{cid=" + cid + ", title=" + title + ", type=" + type + ", redPoint=" + redPoint + "}";
    }
}
