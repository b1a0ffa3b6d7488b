package me.ele.im.base.message.atmsg;

/**
 * Whom an @ message names: everyone, the current user, or someone else. desc is the text the
 * conversation list shows for it.
 */
public enum AtMsgType {
    AT_ALL("[@所有人]"),
    AT_YOU("[有人@我]"),
    AT_OTHER("");

    private final String desc;

    AtMsgType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
