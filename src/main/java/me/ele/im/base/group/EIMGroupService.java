package me.ele.im.base.group;

import java.util.List;
import me.ele.im.base.EIMGroupListener;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMGroupStateEnum;
import me.ele.im.base.constant.EIMGroupTypeEnum;
import me.ele.im.base.entity.EIMGroupMember;

/**
 * Group operations of the chat SDK.
 */
public interface EIMGroupService {
    InvocationFuture<EIMGroup> createGroup(String name, String avatar, String ext, EIMGroupTypeEnum type, List<EIMGroupMember> members);

    InvocationFuture<Void> dismissGroup(String groupId);

    InvocationFuture<Void> quitGroup(String groupId);

    InvocationFuture<Void> modifyGroupInfo(String groupId, String name, String avatar, EIMGroupStateEnum state, String ext);

    InvocationFuture<EIMGroup> queryGroupInfo(String groupId);

    InvocationFuture<List<EIMGroup>> queryGroupList();

    InvocationFuture<List<EIMGroupMember>> queryMemberList(String groupId);

    InvocationFuture<EIMGroupMember> queryMemberInfo(String groupId, String userId);

    InvocationFuture<Void> addMembers(String groupId, List<EIMGroupMember> members);

    InvocationFuture<Void> removeMembers(String groupId, List<EIMGroupMember> members);

    void addGroupListener(EIMGroupListener listener);

    void removeGroupListener(EIMGroupListener listener);
}

