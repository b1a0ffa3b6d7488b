/*
 * Immutable holder that ties one raw conversation record to its raw info text, order id and
 * tracking id; only code in the same package can build it or read the three strings.
 */
package me.ele.im.uikit.conversation;

import me.ele.im.base.conversation.EIMConversation;

public class ConversationInfo {

    private final String rawInfo;
    private final String orderId;
    private final String trackingId;
    private final EIMConversation rawConversation;

    /**
     * Values are stored as given, with no null checks.
     */
    ConversationInfo(String rawInfo, String orderId, String trackingId, EIMConversation rawConversation) {
        this.rawInfo = rawInfo;
        this.orderId = orderId;
        this.trackingId = trackingId;
        this.rawConversation = rawConversation;
    }

    public EIMConversation getRawConversation() {
        return rawConversation;
    }

    String getRawInfo() {
        return rawInfo;
    }

    String getOrderId() {
        return orderId;
    }

    String getTrackingId() {
        return trackingId;
    }
}
