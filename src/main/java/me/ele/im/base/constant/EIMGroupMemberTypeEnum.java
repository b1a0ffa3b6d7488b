package me.ele.im.base.constant;

/**
 * A group member's rank in the group.
 */
public enum EIMGroupMemberTypeEnum {
    NORMAL,
    MANAGER,
    OWNER
}
