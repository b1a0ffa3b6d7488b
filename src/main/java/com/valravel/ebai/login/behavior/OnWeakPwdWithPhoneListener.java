package com.valravel.ebai.login.behavior;

/** Told that the password is weak; the bound phone can confirm the change. */
public interface OnWeakPwdWithPhoneListener {
    void onWeakPwd(String weakPassToken, String phone, String platform);
}
