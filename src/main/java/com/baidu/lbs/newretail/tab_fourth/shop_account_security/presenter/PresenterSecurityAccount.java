/*
 * Forwards each click on the account security screen straight to the UI returned by
 * BasePresenter's getView, which then performs the navigation.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;

public class PresenterSecurityAccount extends BasePresenter<PresenterSecurityAccount.UI> {

    public interface UI {
        void gotoAccountPassword();

        void gotoDevice();

        void gotoEditPhoneNum(String phoneNum);
    }

    public PresenterSecurityAccount(UI ui) {
        super(ui);
    }

    public void clickPassword() {
        getView().gotoAccountPassword();
    }

    public void clickDevice() {
        getView().gotoDevice();
    }

    /**
     * The phone number is passed through unchanged to the edit screen.
     */
    public void gotoEditPhoneNum(String phoneNum) {
        getView().gotoEditPhoneNum(phoneNum);
    }
}
