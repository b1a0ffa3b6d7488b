// Stand-in for the chat kit's AIMMessage (a chat message): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;
import java.util.ArrayList;
import com.alibaba.dingpaas.base.DPSUserId;

public final class AIMMessage implements java.io.Serializable {
    public String cid;
    public String mid;
    public String localid;
    public DPSUserId sender;
    public long createdAt;
    public int unreadCount;
    public int receiverCount;
    public AIMMsgDisplayStyle displayStyle;
    public AIMMsgSendStatus status;
    public boolean isRead;
    public boolean isRecall;
    public boolean isDelete;
    public AIMMsgRecallFeature recallFeature;
    public AIMMsgContent content;
    public ArrayList<DPSUserId> receivers;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> userExtension;

    public AIMMessage() {
    }

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    public String getLocalid() {
        return localid;
    }

    public DPSUserId getSender() {
        return sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    public AIMMsgDisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    public AIMMsgSendStatus getStatus() {
        return status;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public boolean getIsRecall() {
        return isRecall;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public AIMMsgRecallFeature getRecallFeature() {
        return recallFeature;
    }

    public AIMMsgContent getContent() {
        return content;
    }

    public ArrayList<DPSUserId> getReceivers() {
        return receivers;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    public HashMap<String, String> getLocalExtension() {
        return localExtension;
    }

    public HashMap<String, String> getUserExtension() {
        return userExtension;
    }

    @Override
    public String toString() {
        return "AIMMessage{" + "cid=" + cid + ", mid=" + mid + ", localid=" + localid + ", sender=" + sender + ", createdAt=" + createdAt + ", unreadCount=" + unreadCount + ", receiverCount=" + receiverCount + ", displayStyle=" + displayStyle + ", status=" + status + ", isRead=" + isRead + ", isRecall=" + isRecall + ", isDelete=" + isDelete + ", recallFeature=" + recallFeature + ", content=" + content + ", receivers=" + receivers + ", extension=" + extension + ", localExtension=" + localExtension + ", userExtension=" + userExtension + "}";
    }
}
