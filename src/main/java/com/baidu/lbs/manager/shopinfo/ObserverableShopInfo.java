/*
 * Subject side of the shop-info observer pairing: register, remove and notify ObserverShopInfo
 * instances.
 */
package com.baidu.lbs.manager.shopinfo;

public interface ObserverableShopInfo {
	public void registerObserver(ObserverShopInfo o);

	public void removeObserver(ObserverShopInfo o);

	public void notifyObserver();
}
