/*
 * Keeps one process-wide downloader that runs each download as a DownloadTask on a cached thread
 * pool. Running tasks are kept in a map under an identity hashed from the URL and target
 * directory. Adding a pair that is already registered first stops and drops the old task, so the
 * map holds at most one task per identity. Stopping or removing looks up the same identity, takes
 * the task out of the map and calls stop on it. removeDownloadFile also deletes the target path.
 * The map is a plain HashMap, accessed without locking.
 */
package com.baidu.lbs.util.downloader;

import android.text.TextUtils;

import com.valravel.ebai.util.MD5Utils;
import com.baidu.lbs.util.NamedThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static DownloadManager mManager;

    private ExecutorService mThreadPool;

    private HashMap<String, DownloadTask> mRequestMap;

    public static DownloadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6295,
                new Class[0], DownloadManager.class)) {
            return (DownloadManager) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true, 6295, new Class[0], DownloadManager.class);
        }
        // init runs before the instance is returned, so the pool and map exist before the first
        // caller uses them.
        if (mManager == null) {
            mManager = new DownloadManager();
            mManager.init();
        }
        return mManager;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6296,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6296,
                    new Class[0], void.class);
            return;
        }
        // A cached pool starts a new thread whenever none is idle, so downloads run concurrently
        // with no fixed limit. The class name is passed to NamedThreadFactory.
        mThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory(DownloadManager.class
                .getName()));
        mRequestMap = new HashMap<String, DownloadTask>();
    }

    public boolean addDownloadTask(String url, String targetDir, DownloadListener listener) {
        if (PatchProxy.isSupport(new Object[]{url, targetDir, listener}, this,
                changeQuickRedirect, false, 6297, new Class[]{String.class, String.class,
                        DownloadListener.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url, targetDir, listener},
                    this, changeQuickRedirect, false, 6297, new Class[]{String.class,
                            String.class, DownloadListener.class}, boolean.class);
        }
        // An empty url or targetDir, or a null listener, returns false before any existing task is
        // stopped.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetDir) || listener == null) {
            return false;
        }
        String identity = generateTaskIdentity(url, targetDir);
        // Stops any task already registered under this identity, so adding the same url and
        // directory again restarts the download instead of running two copies.
        removeDownloadTaskByIdentity(identity);
        try {
            DownloadTask task = new DownloadTask(url, targetDir, listener, identity);
            // The task is submitted before it is recorded. If construction or execute throws, the
            // map gets no entry for it and false is returned.
            mThreadPool.execute(task);
            mRequestMap.put(identity, task);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void stopDownloadTask(String url, String targetDir) {
        if (PatchProxy.isSupport(new Object[]{url, targetDir}, this, changeQuickRedirect, false,
                6298, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{url, targetDir}, this, changeQuickRedirect,
                    false, 6298, new Class[]{String.class, String.class}, void.class);
            return;
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(targetDir)) {
            String identity = generateTaskIdentity(url, targetDir);
            removeDownloadTaskByIdentity(identity);
        }
    }

    public void removeDownloadFile(String url, String targetDir) {
        if (PatchProxy.isSupport(new Object[]{url, targetDir}, this, changeQuickRedirect, false,
                6299, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{url, targetDir}, this, changeQuickRedirect,
                    false, 6299, new Class[]{String.class, String.class}, void.class);
            return;
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(targetDir)) {
            String identity = generateTaskIdentity(url, targetDir);
            removeDownloadTaskByIdentity(identity);

            // Deletes the path passed as targetDir itself, not a file inside it; File.delete
            // removes a directory only when it is empty.
            File file = new File(targetDir);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void removeDownloadTaskByIdentity(String identity) {
        if (PatchProxy.isSupport(new Object[]{identity}, this, changeQuickRedirect, false, 6300,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{identity}, this, changeQuickRedirect, false,
                    6300, new Class[]{String.class}, void.class);
            return;
        }
        if (!TextUtils.isEmpty(identity)) {
            // remove both unregisters and returns the task, so repeated calls for one identity
            // call stop only once per registration.
            DownloadTask task = mRequestMap.remove(identity);
            if (task != null) {
                task.stop();
            }
        }
    }

    public String generateTaskIdentity(String url, String targetDir) {
        if (PatchProxy.isSupport(new Object[]{url, targetDir}, this, changeQuickRedirect, false,
                6301, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, targetDir}, this,
                    changeQuickRedirect, false, 6301, new Class[]{String.class, String.class},
                    String.class);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(url).append(targetDir);
        return MD5Utils.getMD5String(sb.toString());
    }

}
