package me.ele.pay.model;

/** The pay token answer, with the password set-up link and the password lock time. */
public interface ITokenResult {
    String getSetUrl();

    String getToken();

    long getPaymentPwdLockRemainTime();
}
