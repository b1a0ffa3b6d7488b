/*
 * Builds a flat snapshot of an IM conversation by copying fields from an EIMConversation once, in
 * the constructor, and converting its last message into an RNMessage. Getters then return the
 * copied values. They do not read the source conversation again, so a snapshot does not see later
 * changes to that conversation. RNSearchResult builds one of these for each search result.
 */
package com.baidu.lbs.xinlingshou.rn.im.model;

import java.util.Map;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;

public class RNConversation {
    private Map<String, String> remoteExt;
    private RNMessage lastMessage;
    private String conversationId;
    private String orderId;
    private String title;
    private String userAvatar;
    private String groupIcon;
    private long updateTime;
    private long createTime;
    private int unReadCount;
    private String draft;
    private boolean isMute;
    private String groupTag;
    private int type;
    private int groupStatus;

    /**
     * The conversation must be non-null, and so must its group type, because `.type` is read from
     * it directly. Only the numeric type code is kept, not the group-type object.
     */
    public RNConversation(EIMConversation conversation) {
        this.conversationId = conversation.getId();
        this.unReadCount = conversation.getUnReadCount();
        this.title = conversation.getName();
        this.userAvatar = conversation.getUserAvatar();
        this.orderId = conversation.getOrderId();
        this.groupIcon = conversation.getGroupIcon();
        this.updateTime = conversation.getUpdateTime();
        this.createTime = conversation.getCreateTime();
        this.remoteExt = conversation.getAllRemoteExt();
        // Runs after the other fields are copied. A conversation with no last message leaves this
        // field null, so callers of getLastMessage() must handle null.
        this.lastMessage = getLastMessage(conversation);
        this.draft = conversation.getDraft();
        this.isMute = conversation.getMuteNotification();
        this.groupTag = conversation.getGroupTag();
        this.type = conversation.getGroupType().type;
        this.groupStatus = conversation.getGroupStatus();
    }

    private RNMessage getLastMessage(EIMConversation conversation) {
        if (conversation.getLastMessage() != null) {
            EIMMessage lastMessage = conversation.getLastMessage();
            return new RNMessage(lastMessage);
        }
        return null;
    }

    /**
     * Returns the default when no extension map exists or the key is absent. Example: with
     * {"a":"x"}, key "b" and default "d" give "d". A key present with a null value returns null,
     * not the default, because containsKey decides.
     */
    public String getRemoteExt(String key,String defaul){
        if (remoteExt!=null&&remoteExt.containsKey(key)){
            return remoteExt.get(key);
        }else {
            return defaul;
        }
    }

    public String getId() {
        return conversationId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the same title as getTitle().
     */
    public String getName() {
        return title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same value as getId().
     */
    public String getConversationId() {
        return conversationId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getDraft() {
        return draft;
    }

    public boolean isMute() {
        return isMute;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public int getType() {
        return type;
    }

    public RNMessage getLastMessage() {
        return lastMessage;
    }

    public Map<String, String> getRemoteExt() {
        return remoteExt;
    }
}
