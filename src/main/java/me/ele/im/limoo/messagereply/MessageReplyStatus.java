package me.ele.im.limoo.messagereply;

/**
 * Where a customer's message stands in the merchant's reply window.
 */
public enum MessageReplyStatus {
    NULL,
    WAITING,
    COMPLETE,
    TIME_OUT,
    TIME_OUT_CORRECT,
    WAITING_CORRECT,
    COMPLETE_CORRECT,
    TIME_OUT_COMPLETE_CORRECT
}
