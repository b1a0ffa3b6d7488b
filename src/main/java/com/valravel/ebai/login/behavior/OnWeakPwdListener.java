package com.valravel.ebai.login.behavior;

/** Told that the password is weak and no phone is bound to change it. */
public interface OnWeakPwdListener {
    void onWeakPwd(String weakPassToken, String platform);
}
