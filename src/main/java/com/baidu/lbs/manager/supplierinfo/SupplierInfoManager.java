/*
 * Keeps one process-wide cached SupplierInfo, fetches it through NetInterface and passes results
 * to two kinds of subscriber. getSupplierInfoNet sends the cached md5 with the request. The shared
 * callback replaces the cache only when the response md5 differs, then tells each
 * SupplierInfoListener that an update happened and hands the cached object to each
 * ObserverSupplierInfo. Network and server failures reach only the listeners, as a status code.
 * Most methods first let PatchProxy redirect the call and skip their own body when it does.
 */
package com.baidu.lbs.manager.supplierinfo;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.SupplierInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SupplierInfoManager implements ObserverableSupplierInfo {

    /**
     * Callbacks carry no data: onSupplierInfoUpdate fires after each non-null successful response,
     * and onSupplierInfoFail gets -1 for a transport failure or the server errno for a request
     * failure.
     */
    public interface SupplierInfoListener {
        public void onSupplierInfoUpdate();

        public void onSupplierInfoFail(int statusCode);
    }

    /**
     * Created lazily by getInstance; with the constructor private, this is the only instance.
     */
    private static SupplierInfoManager mInstance;
    /**
     * Static hook that PatchProxy checks on each guarded call; when isSupport reports a redirect,
     * accessDispatch runs instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    SupplierInfo mSupplierInfo;
    /**
     * Fingerprint of the cached info, sent with each request; it must stay non-null because the
     * success callback calls equals on it.
     */
    String md5 = "";
    private List<ObserverSupplierInfo> observerSupplierInfoList;
    private List<SupplierInfoListener> mListeners;
    /**
     * One callback object serves every getSupplierInfoNet call, so all responses feed the same
     * cache and the same subscriber lists.
     */
    private NetCallback<SupplierInfo> mSupplierInfoCallback = new NetCallback<SupplierInfo>() {
        public void onCallFailure(Call call, IOException iOException) {
            // A transport error has no server code, so listeners receive -1 instead.
            SupplierInfoManager.this.notifySupplierInfoFailUpdate(-1);
        }

        // A null supplierInfo is ignored entirely: neither the update nor the failure callbacks
        // fire.
        public void onRequestSuccess(int errno, String errmsg, SupplierInfo supplierInfo) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errno), errmsg, supplierInfo}, this, changeQuickRedirect, false, 1371, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errno), errmsg, supplierInfo}, this, changeQuickRedirect, false, 1371, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE);
            } else if (supplierInfo != null) {
                // An unchanged md5 keeps the existing cached object and drops the new one, yet
                // subscribers are still notified below; a null response md5 never equals the
                // non-null cache, so it always causes a replacement.
                if (!SupplierInfoManager.this.md5.equals(supplierInfo.supplierMd5)) {
                    String supplierMd5 = supplierInfo.supplierMd5;
                    // Normalising null to the empty string keeps md5 non-null for the next equals
                    // call and for the next request.
                    if (supplierMd5 == null) {
                        supplierMd5 = "";
                    }
                    SupplierInfoManager.this.md5 = supplierMd5;
                    SupplierInfoManager.this.mSupplierInfo = supplierInfo;
                }
                // Listeners are told first, then observers receive the cached object.
                SupplierInfoManager.this.notifySupplierInfoUpdate();
                SupplierInfoManager.this.notifyObserver();
            }
        }

        public void onRequestFailure(int errno, String errmsg, SupplierInfo supplierInfo) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errno), errmsg, supplierInfo}, this, changeQuickRedirect, false, 1372, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errno), errmsg, supplierInfo}, this, changeQuickRedirect, false, 1372, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE);
            } else {
                // The server's errno is passed on unchanged; the cache and observers are left
                // untouched.
                SupplierInfoManager.this.notifySupplierInfoFailUpdate(errno);
            }
        }

        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1373, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1373, new Class[]{Call.class}, Void.TYPE);
            } else {
                super.onCallCancel(call);
            }
        }
    };

    private SupplierInfoManager() {
        this.mListeners = new ArrayList<>();
        this.observerSupplierInfoList = new ArrayList<>();
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized SupplierInfoManager getInstance() {
        SupplierInfoManager supplierInfoManager;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1374, new Class[0], SupplierInfoManager.class)) {
            supplierInfoManager = (SupplierInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1374, new Class[0], SupplierInfoManager.class);
        } else {
            if (mInstance == null) {
                mInstance = new SupplierInfoManager();
            }
            supplierInfoManager = mInstance;
        }
        return supplierInfoManager;
    }

    /**
     * Resets the cache without notifying anyone; the next request is sent with an empty md5, so
     * any response with a non-empty md5 refills the cache.
     */
    public void clearAll() {
        this.md5 = "";
        this.mSupplierInfo = null;
    }

    /**
     * Returns null until a successful response stores an object, and again after clearAll.
     */
    public SupplierInfo getSupplierInfo() {
        return this.mSupplierInfo;
    }

    public void getSupplierInfoNet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1375, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1375, new Class[0], Void.TYPE);
        } else {
            // The result is delivered later through mSupplierInfoCallback rather than returned
            // here.
            NetInterface.getSupplierInfo(this.md5, this.mSupplierInfoCallback);
        }
    }

    public void addListener(SupplierInfoListener supplierInfoListener) {
        if (PatchProxy.isSupport(new Object[]{supplierInfoListener}, this, changeQuickRedirect, false, 1376, new Class[]{SupplierInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{supplierInfoListener}, this, changeQuickRedirect, false, 1376, new Class[]{SupplierInfoListener.class}, Void.TYPE);
        } else if (supplierInfoListener != null && !this.mListeners.contains(supplierInfoListener)) {
            this.mListeners.add(supplierInfoListener);
        }
    }

    public void removeListener(SupplierInfoListener supplierInfoListener) {
        if (PatchProxy.isSupport(new Object[]{supplierInfoListener}, this, changeQuickRedirect, false, 1377, new Class[]{SupplierInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{supplierInfoListener}, this, changeQuickRedirect, false, 1377, new Class[]{SupplierInfoListener.class}, Void.TYPE);
        } else if (supplierInfoListener != null) {
            // Removing a listener that was never added has no effect.
            this.mListeners.remove(supplierInfoListener);
        }
    }

    final void notifySupplierInfoUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1378, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < this.mListeners.size(); i++) {
            SupplierInfoListener supplierInfoListener = this.mListeners.get(i);
            if (supplierInfoListener != null) {
                supplierInfoListener.onSupplierInfoUpdate();
            }
        }
    }

    final void notifySupplierInfoFailUpdate(int statusCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode)}, this, changeQuickRedirect, false, 1379, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode)}, this, changeQuickRedirect, false, 1379, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i = 0; i < this.mListeners.size(); i++) {
            SupplierInfoListener supplierInfoListener = this.mListeners.get(i);
            if (supplierInfoListener != null) {
                supplierInfoListener.onSupplierInfoFail(statusCode);
            }
        }
    }

    public void registerObserver(ObserverSupplierInfo observerSupplierInfo) {
        if (PatchProxy.isSupport(new Object[]{observerSupplierInfo}, this, changeQuickRedirect, false, 1380, new Class[]{ObserverSupplierInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observerSupplierInfo}, this, changeQuickRedirect, false, 1380, new Class[]{ObserverSupplierInfo.class}, Void.TYPE);
        } else if (this.observerSupplierInfoList != null) {
            // There is no duplicate check, unlike addListener: an observer registered twice
            // receives update twice per notification.
            this.observerSupplierInfoList.add(observerSupplierInfo);
        }
    }

    public void removeObserver(ObserverSupplierInfo observerSupplierInfo) {
        if (PatchProxy.isSupport(new Object[]{observerSupplierInfo}, this, changeQuickRedirect, false, 1381, new Class[]{ObserverSupplierInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observerSupplierInfo}, this, changeQuickRedirect, false, 1381, new Class[]{ObserverSupplierInfo.class}, Void.TYPE);
        } else if (this.observerSupplierInfoList != null && this.observerSupplierInfoList.contains(observerSupplierInfo)) {
            // List.remove takes out only the first occurrence, so an observer registered twice
            // needs two removals.
            this.observerSupplierInfoList.remove(observerSupplierInfo);
        }
    }

    public void notifyObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1382, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1382, new Class[0], Void.TYPE);
        } else if (this.observerSupplierInfoList != null && this.observerSupplierInfoList.size() > 0) {
            for (ObserverSupplierInfo update : this.observerSupplierInfoList) {
                // Each observer gets the current cache; because this method is public, that value
                // can be null if it is called before any successful response or after clearAll.
                update.update(this.mSupplierInfo);
            }
        }
    }
}
