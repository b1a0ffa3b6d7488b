// Stand-in for the chat kit's AIMSearchConversationResult (a conversation found by a search): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMSearchConversationResult implements java.io.Serializable {
    public AIMConversation conversation;

    public AIMSearchConversationResult() {
    }

    public AIMSearchConversationResult(AIMConversation conversation) {
        this.conversation = conversation;
    }

    public AIMConversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "AIMSearchConversationResult{" + "conversation=" + conversation + "}";
    }
}
