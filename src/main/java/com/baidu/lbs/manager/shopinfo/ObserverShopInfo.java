/*
 * Callback contract for receiving a ShopInfoDetail whenever a subject publishes one.
 */
package com.baidu.lbs.manager.shopinfo;

import com.baidu.lbs.net.type.ShopInfoDetail;

public interface ObserverShopInfo {
	public void update(ShopInfoDetail mShopInfoDetail);
}
