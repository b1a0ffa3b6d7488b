/*
 * Builds an @-mention model for the chat member held by MemberManager whose role name matches the
 * one given.
 */
package me.ele.im.lmagex.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.user.EIMUserId;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.text.TextAtModel;

public class MemberUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Returns the first member whose role name equals roleName. Returns null for an empty name, an empty
     * or null member list, or no match.
     */
    public static TextAtModel getTextAtModelByRoleName(String roleName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1786198955")) {
            return (TextAtModel) ipChange.ipc$dispatch("-1786198955", new Object[]{roleName});
        }
        List<MemberInfo> memberList = MemberManager.INT().getMemberList();
        if (memberList != null && memberList.size() > 0 && !TextUtils.isEmpty(roleName)) {
            for (MemberInfo memberInfo : memberList) {
                // Entries with null info or a null role type are skipped. The first match wins, so
                // of two members with the same role only the earlier one in the list is returned.
                // The model pairs the role name with an EIMUserId built from that member's id and
                // domain.
                if (memberInfo != null && memberInfo.roleType != null && roleName.equals(memberInfo.roleType.roleName())) {
                    return new TextAtModel(roleName, new EIMUserId(memberInfo.id, memberInfo.domain));
                }
            }
        }
        return null;
    }
}
