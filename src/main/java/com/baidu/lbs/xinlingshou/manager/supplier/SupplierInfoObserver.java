/*
 * Callback that SupplierInfoObservableManager calls after each successful, non-null supplier info
 * fetch.
 */
package com.baidu.lbs.xinlingshou.manager.supplier;

public interface SupplierInfoObserver {
    void supplierInfoUpdate();
}
