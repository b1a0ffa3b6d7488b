/*
 * Buffers statistic strings in a bounded queue and hands each batch to a FileManager, which writes
 * into the stat file directory with this object as its saved-file listener. putStat adds a string
 * and flushes at maxSize entries, flushToFile writes and then clears the queue, and onFileSaved
 * uploads through StatUploadStrategy when the file is large enough or the write was forced. Each
 * method first dispatches to a PatchProxy replacement when changeQuickRedirect holds one.
 */
package com.baidu.lbs.services.offstat.simplestat;

import android.util.Log;

import com.baidu.lbs.services.offstat.CacheManageType;
import com.baidu.lbs.services.offstat.FileManager;
import com.baidu.lbs.services.offstat.FileManager$FileSavedListener;
import com.baidu.lbs.services.offstat.UploadManager;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * CacheManager that buffers offline statistic strings and writes them to files.
 * <br><br><code>SimpleCacheManager</code> uses {@link StatUploadStrategy} to upload the
 * offline statistic to server.
 */

public class SimpleCacheManager implements FileManager$FileSavedListener {

	public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The instance is created lazily on the first call; later calls return whatever mInstance
     * holds, and since it is public that can be any object stored there.
     */
    public static SimpleCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6077, new Class[0], SimpleCacheManager.class)) {
            return (SimpleCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6077, new Class[0], SimpleCacheManager.class);
        }
        if (mInstance == null) {
            mInstance = new SimpleCacheManager();
        }
        return mInstance;
    }

	public static SimpleCacheManager mInstance;

	/**
	 * Read in the constructor as the queue capacity and in isFull as the flush threshold; field
	 * initializers run before the constructor body, so the queue is built with room for 20.
	 */
	private int maxSize = 20;

	private LinkedBlockingQueue<String> mCacheDatas;

	public SimpleCacheManager() {
		mCacheDatas = new LinkedBlockingQueue<String>(maxSize);
	}

	/**
	 * 强制上传数据，不管文件是否大于阀值
	 */
	public void forceUpload() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6078, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6078, new Class[0], Void.TYPE);
        } else {
            flushToFile(true);
        }
    }

	/**
	 * 上传已经保存的统计数据文件
	 */
	@Override
	public void onFileSaved(long fileSize, boolean isForce) {
		if (PatchProxy.isSupport(new Object[] { new Long(fileSize), new Byte(isForce ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 6079, new Class[] { Long.TYPE, Boolean.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fileSize), new Byte(isForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6079, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (fileSize >= 1024 * 10 || isForce) {
            /**offline statistic upload write */
            FileManager mUploadManager = new FileManager(
                    new UploadManager(new StatUploadStrategy()),
                    AppEnv.getStatFileDir(), this);
            // Reached only when the saved file is at least 10240 bytes (1024 * 10) or the write
            // was forced: an 8000-byte file from a normal flush uploads nothing, while the same
            // file after forceUpload is uploaded at once.
            mUploadManager.startUpload();
        }
    }

	public void putStat(String stat) {
		if (PatchProxy.isSupport(new Object[]{stat}, this, changeQuickRedirect, false, 6080, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stat}, this, changeQuickRedirect, false, 6080, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Log.e("stat", "CacheManager:putStat");
		// offer does not block; when the queue already holds maxSize entries it returns false and
		// this string is not kept.
		mCacheDatas.offer(stat);
		// With maxSize 20, the 20th stored string brings the size to 20, so isFull returns true
		// and the batch is written without forcing.
		if (isFull()) {
			flushToFile(false);
		}
	}

    public void flushToFile(final boolean isForce) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6081, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6081, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        Log.e("stat", "CacheManager:flushToFile");
        // A forced flush goes to FileManager even when the buffer is empty; a normal flush with
        // nothing buffered does nothing.
        if (isForce || (mCacheDatas != null && mCacheDatas.size() != 0)) {

            /**offline statistic upload write */
            FileManager mFileManager = new FileManager(
                    new UploadManager(new StatUploadStrategy()),
                    AppEnv.getStatFileDir(), this);
            mFileManager.writeData(isForce, mCacheDatas, CacheManageType.CacheStrings);
            // The queue object itself is passed to writeData and is emptied only after writeData
            // has returned.
            mCacheDatas.clear();
        }
    }

    /**
	 * 判断数据是否多余或等于最大数目
	 */
	private boolean isFull() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6082, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6082, new Class[0], Boolean.TYPE);
        }
        // A null queue counts as size 0 and is never full.
        int size = mCacheDatas == null ? 0 : mCacheDatas.size();
		return size >= maxSize;
	}
}
