/*
 * Buffers network-diagnosis records in memory and hands them to FileManager, which appends them to
 * a cache file on a background task and reports the file size back through onFileSaved. putStat
 * queues one record and flushes once five are held. forceUpload flushes at once with the force
 * flag set, and that flag travels through FileManager and SaveToFileTask into onFileSaved, which
 * starts an upload when the file is big enough or forced. Each flush and each upload builds a
 * fresh FileManager, so the in-memory queue is the only state shared between calls.
 */
package com.baidu.lbs.services.netdiagnose;

import android.util.Log;

import com.baidu.lbs.services.offstat.CacheManageType;
import com.baidu.lbs.services.offstat.FileManager;
import com.baidu.lbs.services.offstat.FileManager$FileSavedListener;
import com.baidu.lbs.services.offstat.UploadManager;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;

public class NetDiagnozseCacheManager implements FileManager$FileSavedListener {
    /**
     * When a Robust patch is installed, each method here forwards its call to PatchProxy and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int maxSize = 5;
    /**
     * This field is declared after maxSize, so its capacity is 5. With the order swapped the
     * capacity would read 0, and the constructor would throw IllegalArgumentException. offer on a
     * full queue returns false and drops the record.
     */
    private LinkedBlockingQueue<String> mCacheDatas = new LinkedBlockingQueue<String>(maxSize);
    public static NetDiagnozseCacheManager mInstance;
    public static NetDiagnozseCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5748, new Class[0], NetDiagnozseCacheManager.class)) {
            return (NetDiagnozseCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5748, new Class[0], NetDiagnozseCacheManager.class);
        }
        if (mInstance == null) {
            mInstance = new NetDiagnozseCacheManager();
        }
        return mInstance;
    }

    public void forceUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5749, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5749, new Class[0], Void.TYPE);
        } else {
            this.flushToFile(true);
        }
    }

    /**
     * The size is the length of the whole cache file after the append, not what this flush added,
     * so small flushes add up. An 8000-byte file with no force waits; a later flush that brings it
     * to 12000 bytes starts an upload.
     */
    @Override
    public void onFileSaved(long fileSize, boolean needForceUpload) {
        if (PatchProxy.isSupport(new Object[]{new Long(fileSize), new Byte(needForceUpload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5750, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fileSize), new Byte(needForceUpload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5750, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // upload once the cache file reaches 10 KB, or right away when forced
        if (fileSize >= 10240L || needForceUpload) {
            new FileManager(new UploadManager(new NetDiagnoseUploadStrategy()), AppEnv.getNetDiagnoseFileDir(), this).startUpload();
        }
    }

    public void putStat(String body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, 5751, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, false, 5751, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mCacheDatas.offer(body);
        // The fifth record brings the size to 5, which isFull reports, so the queue is written out
        // and emptied before a sixth record can be refused.
        if (isFull()) {
            flushToFile(false);
        }
    }

    /**
     * With an empty queue and no force, this only logs. When forced but empty, writeData still
     * starts no task, so no onFileSaved call and no upload follow.
     */
    public void flushToFile(boolean isAppForce) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isAppForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5752, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isAppForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5752, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        Log.e("stat", "NetDiagnoze:flushToFile");
        if (isAppForce || (mCacheDatas == null ? 0 : mCacheDatas.size()) != 0) {
            UploadManager mUploadManager = new UploadManager(new NetDiagnoseUploadStrategy());
            FileManager fileManager = new FileManager(mUploadManager, AppEnv.getNetDiagnoseFileDir(), this);
            fileManager.writeData(isAppForce, mCacheDatas, CacheManageType.CacheStrings);
            if (mCacheDatas != null) {
                mCacheDatas.clear();
            }
        } else {
            Log.e("stat", "NetDiagnoze:flushToFile:size is 0");
        }
    }

    private boolean isFull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5753, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5753, new Class[0], Boolean.TYPE);
        }
        if ((mCacheDatas == null ? 0 : mCacheDatas.size()) >= maxSize) {
            return true;
        }
        return false;
    }
}
