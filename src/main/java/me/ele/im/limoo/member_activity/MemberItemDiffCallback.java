/*
 * Lets DiffUtil compare two GroupMember lists: GroupMember.equals decides whether two rows are the
 * same member, and equalContent decides whether that member's row must be redrawn. A null list
 * counts as empty, and a null entry never matches any other entry.
 */
package me.ele.im.limoo.member_activity;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import me.ele.im.limoo.member_activity.bean.GroupMember;

public class MemberItemDiffCallback extends DiffUtil.Callback {
    private List<GroupMember> newGroupMemberList;
    private List<GroupMember> oldGroupMemberList;

    public MemberItemDiffCallback(List<GroupMember> oldGroupMemberList, List<GroupMember> newGroupMemberList) {
        this.oldGroupMemberList = oldGroupMemberList;
        this.newGroupMemberList = newGroupMemberList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0, so DiffUtil never reads from it.
        return oldGroupMemberList != null ? oldGroupMemberList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newGroupMemberList != null ? newGroupMemberList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        GroupMember oldGroupMember = oldGroupMemberList.get(oldItemPosition);
        GroupMember newGroupMember = newGroupMemberList.get(newItemPosition);

        // 先判断是否为空，再判断是否为同一成员
        if (oldGroupMember != null && newGroupMember != null) {
            // Identity comes from equals, so a member whose details changed still counts as the
            // same row. areContentsTheSame then decides whether the row is rebound.
            return oldGroupMember.equals(newGroupMember);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GroupMember oldGroupMember = oldGroupMemberList.get(oldItemPosition);
        GroupMember newGroupMember = newGroupMemberList.get(newItemPosition);
        if (oldGroupMember != null && newGroupMember != null) {
            // 确定同一成员的情况下，其他的内容是否相同
            return oldGroupMember.equalContent(newGroupMember);
        }
        // A null entry never matches, so it is reported as a removal and an insertion, not an
        // update.
        return false;
    }
}
