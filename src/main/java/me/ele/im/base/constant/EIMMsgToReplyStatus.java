package me.ele.im.base.constant;

/**
 * Whether a conversation holds a message still waiting for the merchant's reply, as the
 * conversation extension "hasMsgToReply" spells it.
 */
public enum EIMMsgToReplyStatus {
    NO_REPLY("0"),
    REPLYED("1");

    public final String status;

    EIMMsgToReplyStatus(String status) {
        this.status = status;
    }

    public static EIMMsgToReplyStatus forStatus(String status) {
        return REPLYED.status.equals(status) ? REPLYED : NO_REPLY;
    }
}
