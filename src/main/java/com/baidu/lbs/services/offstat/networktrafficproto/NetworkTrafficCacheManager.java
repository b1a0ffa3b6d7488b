/*
 * Buffers network-traffic stat records in memory and writes them in batches to the traffic stat
 * directory. putStat adds each record to a bounded queue held by a single lazily created instance.
 * Once the queue holds maxLine records, putStat calls flushToFile, which passes the whole queue to
 * a new FileManager with this object as save listener. flushToFile(true) is for quitting and
 * writes even when the queue is empty; onFileSaved only logs.
 */
package com.baidu.lbs.services.offstat.networktrafficproto;

import android.util.Log;

import com.baidu.lbs.services.offstat.CacheManageType;
import com.baidu.lbs.services.offstat.FileManager;
import com.baidu.lbs.services.offstat.FileManager$FileSavedListener;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;

public class NetworkTrafficCacheManager implements FileManager$FileSavedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static NetworkTrafficCacheManager mInstance;
    /**
     * Must stay declared before mCacheDatas: field initializers run in order, and the queue's
     * capacity is read from this value. A capacity of 0 would make LinkedBlockingQueue throw.
     */
    private int maxLine = 40;
    //请求的参数的缓存。
    private LinkedBlockingQueue<byte[]> mCacheDatas = new LinkedBlockingQueue<>(maxLine);

    private NetworkTrafficCacheManager() {
    }

    public static NetworkTrafficCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5790, new Class[0], NetworkTrafficCacheManager.class)) {
            return (NetworkTrafficCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5790, new Class[0], NetworkTrafficCacheManager.class);
        }

        // Created on the first call and reused after that; no lock guards this check.
        if (mInstance == null) {
            mInstance = new NetworkTrafficCacheManager();
        }
        return mInstance;
    }

    @Override
    public void onFileSaved(long reqId, boolean isSuccess) {
        if (PatchProxy.isSupport(new Object[]{new Long(reqId), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5791, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(reqId), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5791, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        Log.e("NetworkTraffic", "onFileSaved:" + reqId);
    }

    public void putStat(byte[] stat) {
        if (PatchProxy.isSupport(new Object[]{stat}, this, changeQuickRedirect, false, 5792, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stat}, this, changeQuickRedirect, false, 5792, new Class[]{byte[].class}, Void.TYPE);
            return;
        }

        // offer does not block: if the queue already holds maxLine records, this record is not
        // added.
        mCacheDatas.offer(stat);
        Log.e("NetworkTraffic", "putStat:" + mCacheDatas.size());
        // Example: the 40th record brings the size to 40, so cacheIsFull is true and the batch is
        // written.
        if (cacheIsFull()) {
            flushToFile(false);
        }
    }

    public void flushToFile(boolean isQuiting) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isQuiting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5793, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isQuiting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5793, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        // A normal flush with nothing queued is skipped; a quitting flush always reaches
        // FileManager.
        if (!isQuiting
                && (mCacheDatas == null || mCacheDatas.size() == 0)) {
            return;
        }

        // A new FileManager is built for each flush, with this object as listener so onFileSaved
        // receives the request id. Whether the queue ends up emptied depends on writeData.
        FileManager manager = new FileManager(null, AppEnv.getNetTrafficStatFileDir(), this);
        manager.writeData(isQuiting, mCacheDatas, CacheManageType.CacheBytes);
    }

    private boolean cacheIsFull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5794, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5794, new Class[0], Boolean.TYPE)).booleanValue();
        }

        if (mCacheDatas.size() >= maxLine) {
            return true;
        } else {
            return false;
        }
    }
}
