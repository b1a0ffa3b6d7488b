package com.valravel.ebai.login.behavior;

/** Told when the resend countdown of the SMS button ends. */
public interface OnCountDownFinishListener {
    void onCountDownFinish();
}
