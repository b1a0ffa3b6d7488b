// Stand-in for the chat kit's AIMMsgListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMMsgListener {
    String getEimUserID();
    void onAddedMessages(ArrayList<AIMNewMessage> messages);
    void onRemovedMessages(ArrayList<AIMMessage> removedMessages);
    void onStoredMessages(ArrayList<AIMMessage> storedMessages);
}
