/*
 * Caches the store status fetched from the network in a lazily created singleton and pushes each
 * successful fetch to registered observers. Callers read the cache through getShopStatus, which
 * starts a fetch when it is empty, or register an observer for later results.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanCShopStatus;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class ManagerShopStatus implements ObserverableShopStatus {
    BeanCShopStatus shopStatus;

    private ManagerShopStatus() {

    }

    private List<ObserverShopStatus> observers = new ArrayList<>();

    /**
     * Returns at once; on an empty cache it starts a fetch but still returns null unless that
     * fetch finished before refreshStatus returned.
     */
    public BeanCShopStatus getShopStatus() {
        if (shopStatus == null) {
            refreshStatus();
        }
        return shopStatus;
    }

    /**
     * Volatile lets the double-checked locking publish a fully built instance.
     */
    private static volatile ManagerShopStatus singleton;

    public static ManagerShopStatus getInstance() {
        if (singleton == null) {
            synchronized (ManagerShopStatus.class) {
                if (singleton == null) {
                    singleton = new ManagerShopStatus();
                }
            }
        }
        return singleton;
    }

    /**
     * 刷新门店状态
     */
    public void refreshStatus() {

        // 供应商账号不请求门店状态
        if (LoginManager.getInstance().isSupplier()) {
            return;
        }

        NetInterface.refreshCshopStatus(new NetCallback<BeanCShopStatus>() {
            @Override
            public void onRequestSuccess(int requestCode, String msg, BeanCShopStatus result) {
                // A null result leaves the previous status in place and sends no notification.
                if (result != null) {
                    shopStatus = result;
                    notifyObserver();
                }
            }
        });
    }

    @Override
    public void registerObserver(ObserverShopStatus observer) {
        if (observers != null) {
            observers.add(observer);// 注册观察者
        }

    }

    @Override
    public void removeObserver(ObserverShopStatus observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);// 移除观察者
        }
    }

    @Override
    public void notifyObserver() {
        if (observers != null && observers.size() > 0) {
            // Observers run in registration order; adding or removing one inside update changes
            // the list mid-iteration.
            for (ObserverShopStatus observer : observers) {
                observer.update(shopStatus);
            }
        }

    }
}
