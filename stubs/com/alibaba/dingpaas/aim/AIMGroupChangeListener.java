// Stand-in for the chat kit's AIMGroupChangeListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMGroupChangeListener {
    void onGroupTitleChanged(ArrayList<AIMConversation> arrayList);
    void onGroupIconChanged(ArrayList<AIMConversation> arrayList);
    void onGroupMemberCountChanged(ArrayList<AIMConversation> arrayList);
    void onGroupOwnerChanged(ArrayList<AIMConversation> arrayList);
    void onGroupAdminChanged(ArrayList<AIMConversation> arrayList);
    void onGroupSilenceAllChanged(ArrayList<AIMConversation> arrayList);
    void onGroupSilencedStatusChanged(ArrayList<AIMConversation> arrayList);
    void onGroupSilencedEndtimeChanged(ArrayList<AIMConversation> arrayList);
    void onGroupMemberLimitChanged(ArrayList<AIMConversation> arrayList);
    void onGroupMemberPermissionsChanged(ArrayList<AIMConversation> arrayList);
    void onGroupAnnouncementChanged(String cid, AIMGroupAnnouncement aimGroupAnnouncement);
    void onGroupDismissed(ArrayList<String> arrayList);
    void onGroupKicked(ArrayList<String> arrayList);
    void onGroupMemberRoleChanged(AIMGroupRoleChangedNotify aimGroupRoleChangedNotify);
}
