// Stand-in for the chat kit's AIMSearchChatResult (a message found by a search): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMSearchChatResult implements java.io.Serializable {
    public AIMMessage message;

    public AIMSearchChatResult() {
    }

    public AIMSearchChatResult(AIMMessage message) {
        this.message = message;
    }

    public AIMMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AIMSearchChatResult{" + "message=" + message + "}";
    }
}
