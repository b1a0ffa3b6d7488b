// Stand-in for the chat kit's AIMGroupMemberRoleType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMGroupMemberRoleType {
    GROUP_MEMBER_ROLE_TYPE_UNKNOW(0),
    GROUP_MEMBER_ROLE_TYPE_OWNER(1),
    GROUP_MEMBER_ROLE_TYPE_ADMIN(2),
    GROUP_MEMBER_ROLE_TYPE_NORMAL(3);

    private final int value;

    AIMGroupMemberRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMGroupMemberRoleType forValue(int value) {
        for (AIMGroupMemberRoleType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
