package me.ele.im.base;

import java.util.List;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;

/**
 * Told of changes to groups and their members.
 */
public interface EIMGroupListener {
    /** The user namespace whose events this listener takes. */
    String getEimUserId();

    void onAnnountChanged(String gid);

    void onCreate(List<EIMGroup> groupList);

    void onDismiss(List<EIMGroup> groupList);

    void onKickOut(List<EIMGroup> eimGroupList);

    void onMemberAdd(List<EIMGroupMember> memberList);

    void onMemberDel(List<EIMGroupMember> memberList);

    void onMemberUpdate(List<EIMGroupMember> memberList);
}

