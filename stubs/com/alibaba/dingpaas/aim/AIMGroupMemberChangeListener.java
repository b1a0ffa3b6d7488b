// Stand-in for the chat kit's AIMGroupMemberChangeListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMGroupMemberChangeListener {
    void onAddedMembers(ArrayList<AIMGroupMember> arrayList);
    void onRemovedMembers(ArrayList<AIMGroupMember> arrayList);
    void onUpdatedMembers(ArrayList<AIMGroupMember> members);
}
