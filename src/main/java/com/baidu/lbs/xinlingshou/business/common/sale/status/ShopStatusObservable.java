/*
 * Subject side of the shop-status observer pattern: add, remove and notify observers.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

public interface ShopStatusObservable {

    public void registerObserver(ShopStatusObserver observer);

    public void removeObserver(ShopStatusObserver observer);

    public void notifyObserver();

}
