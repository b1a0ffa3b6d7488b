/*
 * Caches the store's operating data and tells registered listeners when it changes or a fetch
 * fails. refreshData first starts a shop-detail or supplier-info fetch, chosen by the login type.
 * It then requests the operating data, sending the last stored menuMd5. On success the data is
 * stored and announced only when the returned hash differs from the stored one. Delivery also
 * needs the matching shop-detail or supplier manager to already hold data; otherwise the hash is
 * reset and listeners get onFail. Every failure or cancel path clears the cache with clearAll and
 * calls onFail on each listener.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.StoreOperateInfo;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreOperateDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance. initStoreOperateDataManager replaces it with a fresh one, while getInstance
     * creates one only when none exists.
     */
    private static StoreOperateDataManager instance = null;
    StoreOperateInfo mStoreOperateData = null;

    /**
     * Hash of the last accepted response, sent with each request. "" means nothing has been
     * accepted yet, and resetting it to "" makes the next response with any non-empty hash count
     * as new.
     */
    String mMd5 = "";
    /**
     * Listeners are added with no duplicate or null check, so a listener registered twice is
     * called twice. The notify loops use the list's iterator, so listeners must not add or remove
     * entries from inside a callback.
     */
    List<StoreOperateDataChangedListener> listeners = new ArrayList();
    /**
     * Both managers are fetched once, when this object is built, and are used by refreshData and
     * its success check.
     */
    ShopInfoDetailManager mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
    SupplierInfoManager mSupplierInfoManager = SupplierInfoManager.getInstance();

    public static StoreOperateDataManager initStoreOperateDataManager() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1366, new Class[0], StoreOperateDataManager.class)) {
            return (StoreOperateDataManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1366, new Class[0], StoreOperateDataManager.class);
        }
        // Always builds a new instance with an empty cache and no listeners, even when one already
        // exists. Listeners registered on the previous instance are not carried over.
        StoreOperateDataManager storeDataManager = new StoreOperateDataManager();
        instance = storeDataManager;
        return storeDataManager;
    }

    public static StoreOperateDataManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1367, new Class[0], StoreOperateDataManager.class)) {
            return (StoreOperateDataManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1367, new Class[0], StoreOperateDataManager.class);
        }
        if (instance == null) {
            instance = new StoreOperateDataManager();
        }
        return instance;
    }

    private StoreOperateDataManager() {
    }

    /**
     * Resets the hash as well as the data, so the next successful response is accepted unless its
     * menuMd5 is also empty. No listener is called here.
     */
    public void clearAll() {
        this.mMd5 = "";
        this.mStoreOperateData = null;
    }

    public void addStoreOperateDataChangedListener(StoreOperateDataChangedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1368, new Class[]{StoreOperateDataChangedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1368, new Class[]{StoreOperateDataChangedListener.class}, Void.TYPE);
            return;
        }
        this.listeners.add(listener);
    }

    public void removeListener(StoreOperateDataChangedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1369, new Class[]{StoreOperateDataChangedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1369, new Class[]{StoreOperateDataChangedListener.class}, Void.TYPE);
        } else if (this.listeners.contains(listener)) {
            // List.remove drops only the first matching entry, so a listener added twice needs two
            // removals.
            this.listeners.remove(listener);
        }
    }

    public StoreOperateInfo getData() {
        return this.mStoreOperateData;
    }

    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1370, new Class[0], Void.TYPE);
            return;
        }
        // The info fetch starts before the operating-data request. The success handler below
        // checks the same manager's cached info when the response arrives.
        if (LoginManager.getInstance().isSupplier()) {
            this.mSupplierInfoManager.getSupplierInfoNet();
        } else {
            this.mShopInfoDetailManager.getShopInfoDetailNet();
        }
        // Each call makes a new anonymous callback, which reaches this manager's state through
        // StoreOperateDataManager.this.
        NetInterface.getStoreOperateData(this.mMd5, new NetCallback<StoreOperateInfo>() {
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1361, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1361, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                super.onCallFailure(call, e);
                // The cache is cleared before notifying, so a listener calling getData inside
                // onFail sees null.
                StoreOperateDataManager.this.clearAll();
                for (StoreOperateDataChangedListener listener : StoreOperateDataManager.this.listeners) {
                    listener.onFail();
                }
            }

            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1362, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1362, new Class[]{Call.class}, Void.TYPE);
                    return;
                }
                super.onCallCancel(call);
                StoreOperateDataManager.this.clearAll();
                for (StoreOperateDataChangedListener listener : StoreOperateDataManager.this.listeners) {
                    listener.onFail();
                }
            }

            public void onCallSuccess(Call call, Response response, String body) {
                if (PatchProxy.isSupport(new Object[]{call, response, body}, this, changeQuickRedirect, false, 1363, new Class[]{Call.class, Response.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response, body}, this, changeQuickRedirect, false, 1363, new Class[]{Call.class, Response.class, String.class}, Void.TYPE);
                    return;
                }
                super.onCallSuccess(call, response, body);
            }

            public void onRequestFailure(int statusCode, String rawBody, StoreOperateInfo resultData) {
                if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), rawBody, resultData}, this, changeQuickRedirect, false, 1364, new Class[]{Integer.TYPE, String.class, StoreOperateInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), rawBody, resultData}, this, changeQuickRedirect, false, 1364, new Class[]{Integer.TYPE, String.class, StoreOperateInfo.class}, Void.TYPE);
                    return;
                }
                super.onRequestFailure(statusCode, rawBody, resultData);
                StoreOperateDataManager.this.clearAll();
                for (StoreOperateDataChangedListener listener : StoreOperateDataManager.this.listeners) {
                    listener.onFail();
                }
            }

            // A null result, or one whose menuMd5 equals the stored hash, is dropped silently: no
            // data change and no listener call. Example: with "a" stored, a response with "a" does
            // nothing, while a response with "b" is stored and announced.
            public void onRequestSuccess(int statusCode, String rawBody, StoreOperateInfo resultData) {
                if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), rawBody, resultData}, this, changeQuickRedirect, false, 1365, new Class[]{Integer.TYPE, String.class, StoreOperateInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), rawBody, resultData}, this, changeQuickRedirect, false, 1365, new Class[]{Integer.TYPE, String.class, StoreOperateInfo.class}, Void.TYPE);
                } else if (resultData != null && !StoreOperateDataManager.this.mMd5.equals(resultData.menuMd5)) {
                    StoreOperateDataManager storeOperateDataManager = StoreOperateDataManager.this;
                    // A null menuMd5 is stored as "". Since "".equals(null) is false, another
                    // response with a null hash is accepted again next time.
                    String str = resultData.menuMd5 == null ? "" : resultData.menuMd5;
                    storeOperateDataManager.mMd5 = str;
                    StoreOperateDataManager.this.mStoreOperateData = resultData;
                    // The login type is read again at response time, not taken from the branch
                    // chosen in refreshData.
                    if (LoginManager.getInstance().isSupplier()) {
                        if (StoreOperateDataManager.this.mSupplierInfoManager.getSupplierInfo() != null) {
                            for (StoreOperateDataChangedListener listener : StoreOperateDataManager.this.listeners) {
                                listener.onStoreOperateDataChanged(StoreOperateDataManager.this.mStoreOperateData);
                            }
                            return;
                        }
                        // The data stays stored, but clearing the hash lets the same response be
                        // accepted on the next refresh once the supplier info exists.
                        StoreOperateDataManager.this.mMd5 = "";
                        for (StoreOperateDataChangedListener listener2 : StoreOperateDataManager.this.listeners) {
                            listener2.onFail();
                        }
                    } else if (StoreOperateDataManager.this.mShopInfoDetailManager.getShopInfoDetail() != null) {
                        for (StoreOperateDataChangedListener listener3 : StoreOperateDataManager.this.listeners) {
                            listener3.onStoreOperateDataChanged(StoreOperateDataManager.this.mStoreOperateData);
                        }
                    } else {
                        // Same as the supplier branch: the data is kept, and the hash is cleared
                        // so the next refresh can deliver it once shop details exist.
                        StoreOperateDataManager.this.mMd5 = "";
                        for (StoreOperateDataChangedListener listener22 : StoreOperateDataManager.this.listeners) {
                            listener22.onFail();
                        }
                    }
                }
            }
        });
    }
}
