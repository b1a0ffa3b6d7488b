/*
 * View side of the shop-API screen, refreshed with a ShopInfoDetail.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.view;

import com.baidu.lbs.net.type.ShopInfoDetail;

public interface ViewShopApi$UiViewShopApi {
    void refreshShopApi(ShopInfoDetail shopInfoDetail);
}
