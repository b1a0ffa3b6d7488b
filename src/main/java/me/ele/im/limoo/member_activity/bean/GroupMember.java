/*
 * Holds one group member for the member list: user id, group id, display name, avatar, index
 * letter, member type and name pinyin. equals and hashCode look only at user id and group id,
 * while equalContent also compares name, avatar and type, so two members can be the same person
 * yet differ in content.
 */
package me.ele.im.limoo.member_activity.bean;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.Objects;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.user.EIMUserId;

public class GroupMember {

    /**
     * Hook checked by equals and equalContent: when AndroidInstantRuntime.support accepts it for
     * the method's id, the call is forwarded through ipc$dispatch and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public EIMUserId eimUserId;

    public String groupId;

    public String nickName;

    public String avatar;

    public String letter;

    public EIMGroupMemberTypeEnum limit;

    public String nickNamePinyin;

    @Override
    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "549083630")) {
            return ((Boolean)ipChange.ipc$dispatch("549083630", new Object[] {this, obj}))
                .booleanValue();
        }

        // Only GroupMember instances can match; null fails the instanceof test.
        if (!(obj instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember)obj;
        // Both user ids must be non-null, so a member whose eimUserId is null equals no member,
        // itself included, while hashCode gives it 0.
        return eimUserId != null && other.eimUserId != null && eimUserId.equals(other.eimUserId)
            && StringUtils.equals(this.groupId, other.groupId) ? true : false;
    }

    @Override
    public int hashCode() {
        // EIMUserId has no hashCode of its own, so the uid and domain its equals compares are used.
        return eimUserId == null ? 0 : Objects.hash(eimUserId.uid, eimUserId.domain, groupId);
    }

    /**
     * Stricter than equals: same user and group plus the same nickName, avatar and limit; letter
     * and nickNamePinyin are not compared.
     */
    public boolean equalContent(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1888151352")) {
            return ((Boolean)ipChange.ipc$dispatch("-1888151352", new Object[] {this, obj}))
                .booleanValue();
        }

        if (!(obj instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember)obj;
        // limit is compared with == because enum constants are single instances.
        return eimUserId != null && other.eimUserId != null
            && eimUserId.equals(other.eimUserId) && StringUtils.equals(this.groupId, other.groupId)
            && StringUtils.equals(this.nickName, other.nickName) && StringUtils.equals(this.avatar,
            other.avatar) && limit == other.limit;
    }
}
