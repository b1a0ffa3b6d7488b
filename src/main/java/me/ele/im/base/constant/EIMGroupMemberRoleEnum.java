package me.ele.im.base.constant;

/**
 * A group member's business role, numbered as MemberInfo.RoleType numbers them.
 */
public enum EIMGroupMemberRoleEnum {
    UNDEF(0),
    USER(1),
    HORSEMAN(2),
    MERCHANT(3),
    EBAI_MERCHANT(4),
    XY(5);

    private final int value;

    EIMGroupMemberRoleEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EIMGroupMemberRoleEnum forNumber(int value) {
        for (EIMGroupMemberRoleEnum role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return UNDEF;
    }

    public static EIMGroupMemberRoleEnum valueOf(int value) {
        return forNumber(value);
    }
}
