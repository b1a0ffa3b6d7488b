package me.ele.im.base.constant;

/**
 * A group member's rank in the group, with the label the member lists show for it. Ranks sort by
 * value: the owner first, then managers, then the others (-1, sorted last).
 */
public enum EIMGroupMemberTypeEnum {
    NORMAL(-1, "成员"),
    MANAGER(2, "管理员"),
    OWNER(1, "群主");

    private final int value;
    private final String desc;

    EIMGroupMemberTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
