/*
 * Contract for registering, removing and notifying SupplierInfoObserver instances, implemented by
 * SupplierInfoObservableManager.
 */
package com.baidu.lbs.xinlingshou.manager.supplier;

public interface SupplierInfoObservable {
    void registerObserver(SupplierInfoObserver observer);

    void removeObserver(SupplierInfoObserver observer);

    void notifyObserver();
}
