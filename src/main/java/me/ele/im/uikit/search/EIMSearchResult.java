/*
 * Holds one search hit: a conversation together with the messages in it that matched, plus an
 * optional total count.
 */
package me.ele.im.uikit.search;

import java.util.List;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;

/**
 * 搜索结果，包括conversation和message
 */

public class EIMSearchResult {

    private EIMConversation conversation;
    private List<EIMMessage> messageList;
    /**
     * Stays -1 until setTotalCount is called, so -1 means the count was never set.
     */
    private int mTotalCount = -1;

    public EIMConversation getConversation() {
        return conversation;
    }

    public List<EIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<EIMMessage> messageList) {
        this.messageList = messageList;
    }

    public EIMSearchResult(EIMConversation conversation, List<EIMMessage> messageList) {
        this.conversation = conversation;
        this.messageList = messageList;
    }

    @Override
    public String toString() {
        // The two parts are joined with no separator, and a fixed note replaces any part that is
        // null.
        return (conversation != null ? conversation.toString() : "conversation is null")
                + (messageList != null ? messageList.toString() : "messageList is null");
    }

    public void setTotalCount(int totalCount){
        mTotalCount = totalCount;
    }
    public int getTotalCount(){
        return mTotalCount;
    }
}
