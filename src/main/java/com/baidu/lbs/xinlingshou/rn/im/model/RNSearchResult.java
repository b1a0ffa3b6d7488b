/*
 * Wraps one EIMSearchResult as an RNConversation with the matching messages converted to
 * RNMessage, plus the total count. All conversion happens eagerly in the constructor.
 */
package com.baidu.lbs.xinlingshou.rn.im.model;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.search.EIMSearchResult;

public class RNSearchResult {
    private RNConversation conversation;
    private List<RNMessage> messageList;
    /**
     * The -1 start value is always replaced by the result's count in the constructor.
     */
    private int totalCount = -1;

    public RNSearchResult(EIMSearchResult result) {
        this.conversation = new RNConversation(result.getConversation());
        this.messageList = getMessageList(result.getMessageList());
        this.totalCount = result.getTotalCount();
    }

    /**
     * Keeps the source order and converts each message. An empty list gives an empty list. A null
     * list throws NullPointerException.
     */
    private List<RNMessage> getMessageList(List<EIMMessage> messageList) {
        List<RNMessage> rnMessages = new ArrayList<>();
        for (EIMMessage message : messageList) {
            rnMessages.add(new RNMessage(message));
        }
        return rnMessages;
    }

    public List<RNMessage> getMessageList() {
        return messageList;
    }

    public RNConversation getConversation() {
        return conversation;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
