// Stand-in for the chat kit's AIMConvChangeListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMConvChangeListener {
    void onConvStatusChanged(ArrayList<AIMConversation> list);
    void onConvLastMessageChanged(ArrayList<AIMConversation> list);
    void onConvUnreadCountChanged(ArrayList<AIMConversation> list);
    void onConvExtensionChanged(ArrayList<AIMConversation> list);
    void onConvLocalExtensionChanged(ArrayList<AIMConversation> list);
    void onConvUserExtensionChanged(ArrayList<AIMConversation> list);
    void onConvNotificationChanged(ArrayList<AIMConversation> list);
    void onConvTopChanged(ArrayList<AIMConversation> list);
    void onConvDraftChanged(ArrayList<AIMConversation> list);
    void onConvClearMessage(ArrayList<AIMConversation> list);
    void onConvBizTypeChanged(ArrayList<AIMConversation> list);
    void onConvTypingEvent(String s, AIMConvTypingCommand aimConvTypingCommand, AIMConvTypingMessageContent aimConvTypingMessageContent);
    void onConvUTagsChanged(ArrayList<AIMConversation> list);
}
