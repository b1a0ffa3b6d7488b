/*
 * Presenter side of the QR-code screen, where getOrCode starts the request.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.view;

public interface ViewQrCode$PresenterViewOrCode {
    void getOrCode();
}
