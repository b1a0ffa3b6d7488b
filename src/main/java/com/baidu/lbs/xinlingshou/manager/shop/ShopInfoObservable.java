/*
 * Contract for registering, removing and notifying ShopInfoObserver instances.
 */
package com.baidu.lbs.xinlingshou.manager.shop;

public interface ShopInfoObservable {
    void registerObserver(ShopInfoObserver observer);

    void removeObserver(ShopInfoObserver observer);

    void notifyObserver();
}
