package me.ele.im.base.constant;

/**
 * The kind of group to create.
 */
public enum EIMGroupTypeEnum {
    NORMAL
}
