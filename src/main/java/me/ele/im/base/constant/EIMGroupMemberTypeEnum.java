package me.ele.im.base.constant;

/**
 * A group member's rank in the group, with the label the member lists show for it.
 */
public enum EIMGroupMemberTypeEnum {
    NORMAL("成员"),
    MANAGER("管理员"),
    OWNER("群主");

    private final String desc;

    EIMGroupMemberTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
