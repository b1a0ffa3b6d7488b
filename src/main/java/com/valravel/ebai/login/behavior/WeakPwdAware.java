package com.valravel.ebai.login.behavior;

/** A sign-in that learns the password is too weak and must be changed. */
public interface WeakPwdAware {
    void onWeakPwdWithPhoneException(String weakPassToken, String phone, String errMsg);

    void onWeakPwdNoPhoneException(String errMsg);

    void onWeakPwdException(String weakPassToken, String errMsg);
}
