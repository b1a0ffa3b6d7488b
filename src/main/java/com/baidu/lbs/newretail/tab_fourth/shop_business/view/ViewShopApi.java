/*
 * Empty interface that declares no methods or constants.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.view;

public interface ViewShopApi {
}
