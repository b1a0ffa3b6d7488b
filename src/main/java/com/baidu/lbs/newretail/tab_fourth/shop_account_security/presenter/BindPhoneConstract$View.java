/*
 * Callbacks the phone-binding presenter uses to drive its screen: loading state, code-field reset,
 * refresh by bind status, per-action failures and success messages.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

public interface BindPhoneConstract$View {
    void cleanVcode();

    void refreshView(boolean isBindPhone);

    void showEditText();

    void showlocalLoading();

    void dismissLoading();

    void requestVerificationCodeFail();

    void bindFail();

    void unbinFail();

    void reBindFail();

    void bindSuccess(String tip);

    void finishActivity(String tip);
}
