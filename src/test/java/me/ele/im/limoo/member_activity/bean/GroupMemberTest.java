package me.ele.im.limoo.member_activity.bean;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import me.ele.im.base.user.EIMUserId;

import org.junit.Test;

/** A member is one user in one group, whichever object carries it. */
public class GroupMemberTest {

    private static GroupMember member(String uid, String groupId) {
        GroupMember member = new GroupMember();
        member.eimUserId = new EIMUserId(uid);
        member.groupId = groupId;
        return member;
    }

    @Test
    public void theSameUserInTheSameGroupCountsOnceInASet() {
        Set<GroupMember> members = new HashSet<>();
        members.add(member("1001", "g1"));
        members.add(member("1001", "g1"));
        members.add(member("1001", "g2"));
        assertEquals(2, members.size());
    }
}
