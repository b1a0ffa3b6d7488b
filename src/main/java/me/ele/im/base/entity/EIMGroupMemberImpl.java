package me.ele.im.base.entity;

import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupMemberRoleType;

import java.util.List;

import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.user.EIMUserId;

/**
 * A group member built from the chat kit's member record or from the conversation's user profiles.
 */
public class EIMGroupMemberImpl implements EIMGroupMember {
    private String id;
    private String userId;
    private String groupId;
    private String nickName;
    private String avatar;
    private EIMGroupMemberRoleEnum role = EIMGroupMemberRoleEnum.UNDEF;
    private int rawRoleTypeValue;
    private String userRoleDesc;
    private long joinTime;
    private String eimUserId;
    private EIMUserId eimUserIdObject;
    private EIMGroupMemberTypeEnum limit = EIMGroupMemberTypeEnum.NORMAL;
    private List<MsgTargetUrl2> urlDispatchModels;

    public EIMGroupMemberImpl() {
    }

    public EIMGroupMemberImpl(AIMGroupMember member) {
        if (member == null) {
            return;
        }
        groupId = member.cid;
        nickName = member.groupNick;
        joinTime = member.joinTime;
        if (member.uid != null) {
            eimUserIdObject = new EIMUserId(member.uid);
            userId = member.uid.uid;
            id = member.uid.uid;
        }
        if (member.role != null) {
            rawRoleTypeValue = member.role.customRole;
            if (member.role.role == AIMGroupMemberRoleType.GROUP_MEMBER_ROLE_TYPE_OWNER) {
                limit = EIMGroupMemberTypeEnum.OWNER;
            } else if (member.role.role == AIMGroupMemberRoleType.GROUP_MEMBER_ROLE_TYPE_ADMIN) {
                limit = EIMGroupMemberTypeEnum.MANAGER;
            }
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public EIMGroupMemberRoleEnum getRole() {
        return role;
    }

    public void setRole(EIMGroupMemberRoleEnum role) {
        this.role = role;
    }

    @Override
    public int getRawRoleTypeValue() {
        return rawRoleTypeValue;
    }

    public void setRawRoleTypeValue(int rawRoleTypeValue) {
        this.rawRoleTypeValue = rawRoleTypeValue;
    }

    @Override
    public String getUserRoleDesc() {
        return userRoleDesc;
    }

    public void setUserRoleDesc(String userRoleDesc) {
        this.userRoleDesc = userRoleDesc;
    }

    @Override
    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public String getEimUserId() {
        return eimUserId;
    }

    public void setEimUserId(String eimUserId) {
        this.eimUserId = eimUserId;
    }

    @Override
    public EIMUserId getEIMUserId() {
        return eimUserIdObject;
    }

    @Override
    public EIMGroupMemberTypeEnum getLimit() {
        return limit;
    }

    @Override
    public EIMGroupMemberTypeEnum getDDMemberRoleType() {
        return limit;
    }

    @Override
    public List<MsgTargetUrl2> getUrlDispatchModels() {
        return urlDispatchModels;
    }

    public void setUrlDispatchModels(List<MsgTargetUrl2> urlDispatchModels) {
        this.urlDispatchModels = urlDispatchModels;
    }
}
