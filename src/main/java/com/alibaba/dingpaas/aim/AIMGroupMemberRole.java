/*
 * Describes a conversation member's role as an enum type plus an integer custom role, serializable
 * with public fields. Its getters and toString defer to the static $ipChange hook when it handles
 * their key, and otherwise read the fields.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * AIM会话成员角色
 */
public final class AIMGroupMemberRole implements Serializable {
    // Hot-patch hook; when set, getters and toString are dispatched through it
    private static transient IpChange $ipChange;
    private static final long serialVersionUID = 983239057964057643L;

    public AIMGroupMemberRole() {
    }

    /**
     * A null role is ignored, so the field keeps its GROUP_MEMBER_ROLE_TYPE_UNKNOW default; for
     * example, new AIMGroupMemberRole(null, 3) ends up with that default role and customRole 3.
     */
    public AIMGroupMemberRole(AIMGroupMemberRoleType role, int customRole) {
        if (role != null) {
            this.role = role;
        }
        this.customRole = customRole;
    }

    /**
     * 角色类型
     */
    public AIMGroupMemberRoleType role = AIMGroupMemberRoleType.GROUP_MEMBER_ROLE_TYPE_UNKNOW;

    /**
     * 自定义角色类型
     */
    public int customRole = 0;

    public AIMGroupMemberRoleType getRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1300949233")) {
            return (AIMGroupMemberRoleType) ipChange.ipc$dispatch("1300949233", new Object[]{this});
        }
        return role;
    }

    public int getCustomRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-591881123")) {
            // The hook's Object result is unboxed from Integer to the int return value.
            return (Integer) ipChange.ipc$dispatch("-591881123", new Object[]{this});
        }
        return customRole;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1608658743")) {
            return (String) ipChange.ipc$dispatch("-1608658743", new Object[]{this});
        }
        return "AIMGroupMemberRole{" + "role=" + role + ",customRole=" + customRole + "}";
    }
}
