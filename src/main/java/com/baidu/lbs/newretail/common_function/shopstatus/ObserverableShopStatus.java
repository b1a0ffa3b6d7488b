/*
 * Subject contract for store status: tracks observers and notifies each of them on demand.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

public interface ObserverableShopStatus {
    //注册观察者
    void registerObserver(ObserverShopStatus observer);

    //移除观察者
    void removeObserver(ObserverShopStatus observer);

    //通知所有的观察者
    void notifyObserver();
}
