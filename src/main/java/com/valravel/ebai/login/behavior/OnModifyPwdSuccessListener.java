package com.valravel.ebai.login.behavior;

/** Told when the password has been changed. */
public interface OnModifyPwdSuccessListener {
    void onModifyPasswordSuccess();
}
