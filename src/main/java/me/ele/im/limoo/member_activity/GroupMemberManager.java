/*
 * Keeps the member list for the member screen and applies add, delete and update batches to it.
 * Lists are ordered by member level, with level -1 treated as 3, and ties are broken by nickname
 * pinyin. getMemberList returns the live list itself, so callers see every later change.
 */
package me.ele.im.limoo.member_activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.member_activity.bean.GroupMember;

public class GroupMemberManager {
    private List<GroupMember> memberList = new ArrayList<>();

    public List<GroupMember> getMemberList() {
        return memberList;
    }

    // 刷新获取缓存中成员列表
    public void refreshMemberList(List<GroupMember> groupMemberList, RefreshMemberListTypeEnum rmlte) {
        // A null or empty batch leaves the list untouched, whatever the change type.
        if (CollectionUtils.isEmpty(groupMemberList)) {
            return;
        }

        switch (rmlte) {
            case ADD_MEMBER:
                // Added members are appended without a duplicate check and then the whole list is
                // re-sorted.
                memberList.addAll(groupMemberList);
                sortByLimitAndPinyin(memberList);
                break;
            case DELETE_MEMBER:
                // Removal relies on GroupMember.equals and removes only the first equal entry. The
                // remaining list keeps its order, so no re-sort is needed.
                for (GroupMember groupMember : groupMemberList) {
                    if (groupMember != null) {
                        memberList.remove(groupMember);
                    }
                }
                break;
            case UPDATE_MEMBER:
                for (GroupMember groupMember : groupMemberList) {
                    if (groupMember != null) {
                        // 先定位到对应的位置，再用新的成员替换旧的成员
                        int index = memberList.indexOf(groupMember);

                        if (index != -1) {
                            memberList.set(index, groupMember);
                        }
                    }
                }
                // 可能会需要重新排序，所以需要调用更新
                sortByLimitAndPinyin(memberList);
                break;
            default:
        }
    }

    /**
     * 根据群成员的用户类型排序，相同类型的用户按照名称拼音字母的排序
     */
    public void sortByLimitAndPinyin(List<GroupMember> groupMemberList) {
        if (CollectionUtils.isEmpty(groupMemberList)) {
            return;
        }
        Collections.sort(groupMemberList, new Comparator<GroupMember>() {
            @Override
            public int compare(GroupMember o1, GroupMember o2) {
                // Reads limit and nickNamePinyin from both members, so neither may be null.
                int limitCompare = GroupMemberManager.this.compareLimit(o1.limit.getValue(), o2.limit.getValue());
                // 如果成员类型相同的话，按照名字的拼音排序
                if (limitCompare == 0) {
                    return GroupMemberManager.this.comparePinyin(o1.nickNamePinyin, o2.nickNamePinyin);
                } else {
                    return limitCompare;
                }
            }
        });
    }

    /**
     * 比较两个成员的级别，级别为 -1 时按 3 处理，使其排在其他级别之后
     */
    public int compareLimit(int limit1, int limit2) {
        // Example: compareLimit(-1, 2) turns -1 into 3, and Integer.compare(3, 2) returns 1, so a
        // level -1 member sorts after a level 2 member.
        if (limit1 == -1) {
            limit1 = 3;
        }

        if (limit2 == -1) {
            limit2 = 3;
        }
        return Integer.compare(limit1, limit2);
    }

    public int comparePinyin(String nickNamePinyin1, String nickNamePinyin2) {
        // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zhang" sorts
        // before "an".
        return nickNamePinyin1.compareTo(nickNamePinyin2);
    }

    public enum RefreshMemberListTypeEnum {
        ADD_MEMBER, // 增加一个或多个成员，最终回来的都是成员列表
        DELETE_MEMBER, // 删除一个或多个成员
        UPDATE_MEMBER, // 更新一个或多个成员
    }
}
