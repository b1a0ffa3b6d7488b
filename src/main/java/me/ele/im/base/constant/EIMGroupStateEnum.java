package me.ele.im.base.constant;

/**
 * A group's state when its details change.
 */
public enum EIMGroupStateEnum {
    NORMAL
}
