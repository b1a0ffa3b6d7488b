/*
 * Callbacks through which the address-edit presenter shows the address and closes the screen.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

public interface PresenterQualificationAddressEdit$UI {
    void showView(String address);

    void gotoSave(boolean edited, String address);

    void gotoBack(boolean edited);
}
