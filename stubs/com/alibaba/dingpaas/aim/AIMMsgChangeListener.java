// Stand-in for the chat kit's AIMMsgChangeListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMMsgChangeListener {
    String getEimUserID();
    void onMsgUnreadCountChanged(ArrayList<AIMMessage> msgUnreadCountChanged);
    void onMsgExtensionChanged(ArrayList<AIMMessage> msgExtensionChanged);
    void onMsgLocalExtensionChanged(ArrayList<AIMMessage> localExtensionChanged);
    void onMsgUserExtensionChanged(ArrayList<AIMMessage> msgUserExtensionChanged);
    void onMsgRecalled(ArrayList<AIMMessage> msgRecalled);
    void onMsgStatusChanged(ArrayList<AIMMessage> msgStatusChanged);
    void onMsgReadStatusChanged(ArrayList<AIMMessage> msgReadStatusChanged);
    void onMsgSendMediaProgressChanged(AIMMsgSendMediaProgress mediaProgress);
}
