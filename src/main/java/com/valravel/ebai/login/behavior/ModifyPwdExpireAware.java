package com.valravel.ebai.login.behavior;

/** A password change that learns its token has expired. */
public interface ModifyPwdExpireAware {
    void onExpired(String errMsg);
}
