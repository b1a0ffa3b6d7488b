package me.ele.pay.model;

/** How cancelling password-free Alipay payment ended. */
public enum UnsignResult {
    SUCCESS,
    FAILURE
}
