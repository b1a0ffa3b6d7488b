/*
 * Keeps one shared copy of the supplier info fetched from the network and tells registered
 * listeners when each fetch ends. getSupplierInfoNet sends the last stored md5 with the request,
 * and mSupplierInfoCallback receives the result. On success the callback replaces the cached
 * SupplierInfo and md5 only when the returned md5 differs, then notifies every listener of an
 * update. Server-side and call failures instead notify listeners of a failure, passing an action
 * type. getSupplierInfo reads the cache, and clearAll resets both the cache and the md5.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager.SupplierInfoListener;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.SupplierInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SupplierInfoManager {
    /**
     * Static hook read by the PatchProxy checks below; whenever a check reports support,
     * accessDispatch runs in place of the method body and its own code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as "" and is reset to "" by clearAll; a null md5 from the server is also stored as
     * "", so the equals call in onRequestSuccess never runs on null.
     */
    String md5 = "";
    private static SupplierInfoManager mInstance;
    /**
     * Null until the first stored response and again after clearAll.
     */
    SupplierInfo mSupplierInfo;
    /**
     * Registration order is notification order; addListener keeps null and duplicate entries out.
     */
    private List<SupplierInfoListener> mListeners = new ArrayList<SupplierInfoListener>();

    /**
     * Creates the single instance lazily on the first call; synchronized so two threads calling at
     * once cannot each create their own.
     */
    public synchronized static SupplierInfoManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1271, new Class[0], SupplierInfoManager.class)) {
            return (SupplierInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1271, new Class[0], SupplierInfoManager.class);
        }
        if (mInstance == null) {
            mInstance = new SupplierInfoManager();
        }
        return mInstance;
    }

    private SupplierInfoManager() {
    }

    /**
     * Requests the supplier info, passing the last known md5 so unchanged data can be skipped.
     */
    public void getSupplierInfoNet() {
        // md5 is read when the request is sent, so calling clearAll first makes the request carry
        // an empty md5.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1272, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1272, new Class[0], Void.TYPE);
        } else {
            NetInterface.getSupplierInfo(md5, mSupplierInfoCallback);
        }
    }

    private NetCallback<SupplierInfo> mSupplierInfoCallback = new NetCallback<SupplierInfo>() {

        // A null data is ignored: the cache stays as it was and no listener is called. Example:
        // with md5 "", a response whose supplierMd5 is "x" is stored. A second response with "x"
        // leaves the first object cached, yet listeners are notified both times.
        @Override
        public void onRequestSuccess(int actionType, String message, SupplierInfo data) {
            if (PatchProxy.isSupport(new Object[]{actionType, message, data}, this, changeQuickRedirect, false, 1268, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{actionType, message, data}, this, changeQuickRedirect, false, 1268, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE);
                return;
            }
            if (data != null) {
                // A null supplierMd5 never equals md5, so such a response is always stored.
                if (!md5.equals(data.supplierMd5)) {
                    md5 = data.supplierMd5 == null ? "" : data.supplierMd5;
                    mSupplierInfo = data;
                }
                notifySupplierInfoUpdate();
            }
        }

        // The server's actionType is handed to listeners unchanged, and the cached info is left as
        // it was.
        @Override
        public void onRequestFailure(int actionType, String message, SupplierInfo data) {
            if (PatchProxy.isSupport(new Object[]{actionType, message, data}, this, changeQuickRedirect, false, 1269, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{actionType, message, data}, this, changeQuickRedirect, false, 1269, new Class[]{Integer.TYPE, String.class, SupplierInfo.class}, Void.TYPE);
                return;
            }
            notifySupplierInfoFailUpdate(actionType);
        }

        // The cache is untouched here too, so getSupplierInfo keeps returning the previous result.
        @Override
        public void onCallFailure(Call call, IOException e) {
            // A network-level failure carries no server action type.
            notifySupplierInfoFailUpdate(-1);
        }

        // A cancelled call notifies no listener; handling is left to the NetCallback default.
        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1270, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1270, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            super.onCallCancel(call);
        }

    };

    /**
     * Returns the cached object itself, so changes made to it by a caller are seen by every other
     * caller.
     */
    public SupplierInfo getSupplierInfo() {
        return mSupplierInfo;
    }

    /**
     * Null and already registered listeners (by equals) are ignored, so a listener added twice is
     * still called once per event.
     */
    public void addListener(SupplierInfoListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1273, new Class[]{SupplierInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1273, new Class[]{SupplierInfoListener.class}, Void.TYPE);
            return;
        }
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removing null or a listener that was never added does nothing.
     */
    public void removeListener(SupplierInfoListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1274, new Class[]{SupplierInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1274, new Class[]{SupplierInfoListener.class}, Void.TYPE);
            return;
        }
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Runs even when the cache was not replaced, so a listener should read getSupplierInfo rather
     * than assume the data changed.
     */
    final void notifySupplierInfoUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1275, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < mListeners.size(); i++) {
            SupplierInfoListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onSupplierInfoUpdate();
            }
        }
    }

    /**
     * Listeners receive the server's actionType, or -1 when the call itself failed.
     */
    final void notifySupplierInfoFailUpdate(int actionType) {
        if (PatchProxy.isSupport(new Object[]{actionType}, this, changeQuickRedirect, false, 1276, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actionType}, this, changeQuickRedirect, false, 1276, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i = 0; i < mListeners.size(); i++) {
            SupplierInfoListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onSupplierInfoFail(actionType);
            }
        }
    }

    /**
     * Listeners stay registered and are not told of the reset.
     */
    public void clearAll() {
        md5 = "";
        mSupplierInfo = null;
    }
}
