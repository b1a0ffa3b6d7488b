/*
 * Builds a snapshot of one EIMMessage for the IM models. Content comes from
 * EbaiIMUtils.getLastContent, and the at-me flag and role type are derived from the message.
 * Everything is computed once in the constructor.
 */
package com.baidu.lbs.xinlingshou.rn.im.model;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;

import java.util.Map;

import me.ele.im.base.message.EIMMessage;

public class RNMessage {
    private Map<String, String> remoteExt;
    private int contentType;
    private int createType;
    private String messageId;
    private String content;
    private String summary;
    private long timestamp;
    private int isAtMe;
    private int status;
    private String roleType;
    private int sendStatus;

    public RNMessage(EIMMessage message) {
        this.messageId = message.getId();
        this.contentType = message.getContentType().getValue();
        this.createType = message.getCreateType().getValue();
        this.content = EbaiIMUtils.getLastContent(message);
        this.timestamp = message.getCreateTime();
        // The flag is set from the unread count read at construction time, so it does not change
        // when the message is later read.
        this.isAtMe = getIsAtMe(message, message.getUnReadCount());
        this.remoteExt = message.getAllRemoteExt();
        this.roleType = getRoleType(message);
        this.sendStatus = message.getStatus().getValue();
    }

    /**
     * Returns 1 only when EbaiIMUtils marks the message as at-me and it is still unread. For
     * example, an at-me message with unread count 0 gives 0.
     */
    private int getIsAtMe(EIMMessage message, int unReadCount) {
        if (EbaiIMUtils.isAtMe(message) && unReadCount > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Uses the first two characters of the sender id. For example, "abc123" gives "ab". An empty,
     * null or one-character sender id gives "".
     */
    private String getRoleType(EIMMessage eimMessage) {
        if (!TextUtils.isEmpty(eimMessage.getSenderId()) && eimMessage.getSenderId().length() >= 2) {
            return eimMessage.getSenderId().substring(0, 2);
        } else {
            return "";
        }
    }


    /**
     * Returns the message's creation time, which is stored in the field named timestamp.
     */
    public long getCreateTime() {
        return timestamp;
    }

    public String getId() {
        return messageId;
    }
}
