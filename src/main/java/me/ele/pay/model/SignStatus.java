package me.ele.pay.model;

/** Whether password-free Alipay payment is signed for the account. */
public enum SignStatus {
    ENABLED,
    DISABLED
}
