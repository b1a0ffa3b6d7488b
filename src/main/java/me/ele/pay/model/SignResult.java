package me.ele.pay.model;

/** How signing up for password-free Alipay payment ended. */
public enum SignResult {
    SUCCESS,
    FAILURE
}
