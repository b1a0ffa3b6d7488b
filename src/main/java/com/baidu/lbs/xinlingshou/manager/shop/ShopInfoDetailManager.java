/*
 * Holds one process-wide cached ShopInfoDetail, fetches it over the network through MtopService,
 * and reports results to two separate subscriber sets. A successful, non-null response replaces
 * the cache. It then calls every update listener, then every ShopInfoObserver, and then passes the
 * category id and the current shop-or-supplier id to the printer settings. Business errors, other
 * errors and cached-call callbacks reach only the update listeners, always with status -1. This
 * class calls observers only after a successful fetch.
 */
package com.baidu.lbs.xinlingshou.manager.shop;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.printer.PrinterSettingManager;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ShopInfoDetailManager implements ShopInfoObservable {

    /**
     * Volatile so that a thread which sees a non-null value in getInstance's unlocked check also
     * sees the fully built object.
     */
    private static volatile ShopInfoDetailManager instance;
    /**
     * Holds the last detail from a successful fetch, and is null before the first one and after
     * clearAll. A null response never overwrites it.
     */
    private ShopInfoDetail shopInfoDetail;

    /**
     * These update listeners hear of both success and failure, and addListener keeps the list free
     * of null and duplicates.
     */
    private List<ShopInfoDetailUpdateListener> detailListeners = new ArrayList<>();
    /**
     * These observers are told only of successful fetches, reached through notifyListeners.
     */
    private List<ShopInfoObserver> observers = new ArrayList<>();

    private ShopInfoDetailManager() {
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one, under the lock, stops two racing threads from each building an instance.
     */
    public static ShopInfoDetailManager getInstance() {
        if (null == instance) {
            synchronized (ShopInfoDetailManager.class) {
                if (null == instance) {
                    instance = new ShopInfoDetailManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听器
     */
    public void addListener(ShopInfoDetailUpdateListener listener) {
        // Duplicates are detected with contains, so adding the same listener twice still gives one
        // callback per event.
        if (null != listener && !detailListeners.contains(listener)) {
            detailListeners.add(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(ShopInfoDetailUpdateListener listener) {
        if (null != listener) {
            detailListeners.remove(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener() {
        // Drops every update listener at once, while observers added through registerObserver stay
        // registered.
        if (this.detailListeners != null && this.detailListeners.size() > 0) {
            this.detailListeners.clear();
        }
    }

    /**
     * Returns the cached value without fetching, so it is null until getShopInfoDetailNet has
     * succeeded.
     */
    public ShopInfoDetail getShopInfoDetail() {
        return shopInfoDetail;
    }

    /**
     * Returns at once, and the outcome arrives later through the callback below.
     */
    public void getShopInfoDetailNet() {
        MtopService.getShopInfo(new MtopDataCallback<ShopInfoDetail>() {
            @Override
            public void onRequestComplete(String api, String v, ShopInfoDetail shopInfoDetail) {
                // A null payload is ignored: the cache stays as it was and nobody is told, not
                // even of a failure.
                if (shopInfoDetail != null) {
                    // The outer-class qualifier is needed because the callback parameter shadows
                    // the field of the same name.
                    ShopInfoDetailManager.this.shopInfoDetail = shopInfoDetail;
                    // Listeners and observers run before the printer settings are updated, so the
                    // printer still holds the previous values while they run.
                    notifyListeners();
                    PrinterSettingManager.getInstance().setShopInfo(shopInfoDetail.categoryId, LoginManager.getInstance().getCurrentShopIdOrSupplierId());
                }
            }

            @Override
            public void onRequestBizFailed(int retCode, MtopResponse response, String retError,
                                           String v) {
                super.onRequestBizFailed(retCode, response, retError, v);
                // retCode is dropped, so listeners get -1 for every kind of failure.
                notifyListenersOfFailure(-1);
            }

            @Override
            public void onRequestOtherFailed(int retCode, MtopResponse response, String retError,
                                             String v) {
                super.onRequestOtherFailed(retCode, response, retError, v);
                notifyListenersOfFailure(-1);
            }

            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo baseOutDo, Object o) {
                super.onCallCached(cacheEvent, baseOutDo, o);
                notifyListenersOfFailure(-1);
            }
        });
    }

    //清除缓存
    public void clearAll() {
        // Resets both this cache and the printer's shop info but tells no listener or observer.
        shopInfoDetail = null;
        PrinterSettingManager.getInstance().setShopInfo(null, null);
    }

    /**
     * 通知更新
     */
    private void notifyListeners() {
        for (int i = 0; i < detailListeners.size(); i++) {
            ShopInfoDetailUpdateListener listener = detailListeners.get(i);
            if (null != listener) {
                listener.onShopInfoDetailUpdate();
            }
        }
        //通知观察者
        notifyObserver();
    }

    /**
     * Only the update listeners are told, because ShopInfoObserver has no failure callback.
     */
    private void notifyListenersOfFailure(int statusCode) {
        for (int i = 0; i < detailListeners.size(); i++) {
            ShopInfoDetailUpdateListener listener = detailListeners.get(i);
            if (null != listener) {
                listener.onShopInfoFail(statusCode);
            }
        }
    }

    /**
     * Account info is refreshed first in every case, and then exactly one detail fetch runs, for
     * the supplier or for the shop, chosen by the login role.
     */
    public static void refreshShopOrSupplierData() {
        ShopInfoNewManager.getInstance().refreshShopAccountInfo();
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
        } else {
            getInstance().getShopInfoDetailNet();
        }
    }

    @Override
    public void registerObserver(ShopInfoObserver observer) {
        if (this.observers != null) {
            this.observers.add(observer);
        }
    }

    @Override
    public void removeObserver(ShopInfoObserver observer) {
        if (this.observers != null && this.observers.contains(observer)) {
            this.observers.remove(observer);
        }
    }

    /**
     * Public through the interface, though within this class it runs only from notifyListeners
     * after a successful fetch.
     */
    @Override
    public void notifyObserver() {
        if (this.observers != null && this.observers.size() > 0) {
            for (ShopInfoObserver observer : this.observers) {
                observer.shopInfoUpdate();
            }
        }
    }

    /**
     * 店铺信息变化监听器
     */
    public interface ShopInfoDetailUpdateListener {
        /**
         * Called after the cached detail has been replaced, and the new value can be read through
         * getShopInfoDetail.
         */
        void onShopInfoDetailUpdate();

        /**
         * statusCode is -1 for every failure this manager reports.
         */
        void onShopInfoFail(int statusCode);
    }

}
