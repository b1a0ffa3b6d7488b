/*
 * Callback contract for receiving a SupplierInfo whenever a subject publishes one.
 */
package com.baidu.lbs.manager.supplierinfo;

import com.baidu.lbs.net.type.SupplierInfo;

public interface ObserverSupplierInfo {
	public void update(SupplierInfo mSupplierInfo);
}
