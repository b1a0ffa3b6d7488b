package me.ele.im.base.entity;

import java.util.List;

import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.user.EIMUserId;

/**
 * A member of a group conversation as the chat screens see it.
 */
public interface EIMGroupMember {
    String getId();

    String getUserId();

    String getGroupId();

    String getNickName();

    String getAvatar();

    EIMGroupMemberRoleEnum getRole();

    int getRawRoleTypeValue();

    String getUserRoleDesc();

    long getJoinTime();

    String getEimUserId();

    EIMUserId getEIMUserId();

    EIMGroupMemberTypeEnum getLimit();

    EIMGroupMemberTypeEnum getDDMemberRoleType();

    List<MsgTargetUrl2> getUrlDispatchModels();
}
