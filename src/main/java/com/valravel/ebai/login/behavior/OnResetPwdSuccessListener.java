package com.valravel.ebai.login.behavior;

/** Told when a forgotten password has been reset. */
public interface OnResetPwdSuccessListener {
    void onResetPwdSuccess();
}
