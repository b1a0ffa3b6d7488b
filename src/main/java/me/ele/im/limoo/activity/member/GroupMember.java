/*
 * Holds one group member's display fields and identity, and offers two comparisons: equals, which
 * uses identity only, and equalContent, which also compares what is displayed.
 */
package me.ele.im.limoo.activity.member;

import android.text.TextUtils;

import com.ta.utdid2.android.utils.StringUtils;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.user.EIMUserId;

public class GroupMember {


    public String nickName;
    public String avatar;

    public String groupId;
    public EIMUserId eimUserId;
    public EIMGroupMemberTypeEnum limit;

    public String letter;
    public String nickNamePinyin;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember) obj;
        // Members are equal only when both user ids are non-null and equal and their group ids
        // match; name, avatar and type are ignored.
        boolean equalId = eimUserId != null && other.eimUserId != null &&  !(!eimUserId.equals(other.eimUserId));
        return equalId && StringUtils.equals(this.groupId, other.groupId);
    }

    @Override
    public int hashCode() {
        // Only the group id is hashed, and equal members share it, so the hash stays consistent
        // with equals.
        return groupId == null ? 0 : groupId.hashCode();
    }

    /**
     * Repeats the equals check, then also compares nickname, avatar and member type, so a changed
     * name or avatar for the same member counts as a difference.
     */
    public boolean equalContent(Object obj) {
        if (!(obj instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember) obj;
        boolean equalId = eimUserId != null && other.eimUserId != null &&  !(!eimUserId.equals(other.eimUserId));
        if (!equalId) {
            return false;
        }
        if (!StringUtils.equals(groupId, other.groupId)) {
            return false;
        }
        if (!StringUtils.equals(nickName, other.nickName)) {
            return false;
        }
        if (!StringUtils.equals(avatar, other.avatar)) {
            return false;
        }
        if (limit != other.limit) {
            return false;
        }
        return true;
    }


    public boolean isXiaoE() {
        // True only for a non-empty uid that begins with 99.
        return eimUserId != null && !TextUtils.isEmpty(eimUserId.uid) && eimUserId.uid.startsWith("99");
    }

    public boolean isManager() {
        // Owners count as managers here, along with MANAGER.
        return this.limit == EIMGroupMemberTypeEnum.MANAGER || this.limit == EIMGroupMemberTypeEnum.OWNER;
    }

    public String getManagerTitle() {
        return "管理员";
    }


    public String getXiaoETitle() {
        return "智能助手";
    }


}
