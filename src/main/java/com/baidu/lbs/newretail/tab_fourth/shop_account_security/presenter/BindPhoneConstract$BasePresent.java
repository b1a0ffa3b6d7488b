/*
 * Presenter actions for phone binding: check a phone's status, request a verification code, and
 * bind, unbind or rebind using codes.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

public interface BindPhoneConstract$BasePresent {
    void confirmPhoneStatus(String phone);

    void requestVerificationCode(String phone, boolean isRebind);

    void bindPhone(String phone, String vcode);

    void unbindPhone(String phone, String vcode);

    void reBindPhone(String oldPhone, String oldVcode, String newPhone, String newVcode);
}
