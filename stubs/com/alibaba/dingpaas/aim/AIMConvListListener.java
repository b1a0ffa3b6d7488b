// Stand-in for the chat kit's AIMConvListListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMConvListListener {
    void onAddedConversations(ArrayList<AIMConversation> arrayList);
    void onRemovedConversations(ArrayList<String> arrayList);
    void onRefreshedConversations(ArrayList<AIMConversation> arrayList);
}
