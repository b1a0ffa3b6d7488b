/*
 * Lets the host report member states. onLoad gets a Bundle and returns a list of Status entries,
 * each pairing a role type with a member status.
 */
package me.ele.im.uikit;

import android.os.Bundle;

import java.util.List;

public interface EIMemberStatusListener {
    class Status {
        public MemberInfo.RoleType roleType;
        public MemberInfo.MemberStatus status;
        public String userID;

        public Status(MemberInfo.RoleType roleType, MemberInfo.MemberStatus status) {
            this.roleType = roleType;
            this.status = status;
        }

        /**
         * The only constructor that sets userID; the two-argument form leaves it null.
         */
        public Status(String userID,MemberInfo.RoleType roleType, MemberInfo.MemberStatus status) {
            this.roleType = roleType;
            this.status = status;
            this.userID = userID;
        }

        @Override
        public String toString() {
            return "Status{" +
                   ", roleType=" + roleType +
                   ", status=" + status +
                   '}';
        }
    }

    List<Status> onLoad(Bundle bundle);
}
