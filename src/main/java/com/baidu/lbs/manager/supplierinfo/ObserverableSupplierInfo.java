/*
 * Subject side of the supplier-info observer pairing, implemented by SupplierInfoManager.
 */
package com.baidu.lbs.manager.supplierinfo;

public interface ObserverableSupplierInfo {
	public void registerObserver(ObserverSupplierInfo o);

	public void removeObserver(ObserverSupplierInfo o);

	public void notifyObserver();
}
