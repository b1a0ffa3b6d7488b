/*
 * Presenter side of the shop-API screen, implemented by PresenterShopApi.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.view;

public interface ViewShopApi$PresenterViewShopApi {
    void getShopApi();
}
