/*
 * Keeps statistics on disk for later upload, in a cache file Stat.dat and a history directory,
 * both under the directory given at construction. writeData snapshots a queue and starts
 * SaveToFileTask, which calls saveStatistics or saveBytes in the background and then notifies the
 * optional listener. startUpload starts UploadTask, which gzips the cache file into history and
 * uploads the history files through the UploadManager. Those tasks read the package-visible
 * listener, upload manager and path fields directly.
 */
package com.baidu.lbs.services.offstat;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import okio.BufferedSink;
import okio.Okio;

public class FileManager {
    /**
     * When a Robust patch is installed, each method forwards to PatchProxy and returns the patch's
     * result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mFileCacheDir = "";
    public String mFileCachePath = "";

    /**
     * This is null when the two-argument constructor is used, and SaveToFileTask sets it back to
     * null after its single callback.
     */
    FileManager$FileSavedListener mFileSavedListener;
    public String mFileHisDir = "";
    UploadManager mUploadManager;
    /**
     * Derives both paths from the given directory: /d gives /d/Stat.dat and /d/history.
     */
    public FileManager(UploadManager uploadManager, String fileCacheDir) {
        mUploadManager = uploadManager;
        mFileCacheDir = fileCacheDir;
        mFileCachePath = mFileCacheDir + File.separator + "Stat.dat";
        mFileHisDir = mFileCacheDir + File.separator + "history";
    }

    public FileManager(UploadManager uploadManager, String fileCacheDir,
                       FileManager$FileSavedListener listener) {
        this(uploadManager, fileCacheDir);
        mFileSavedListener = listener;
    }

    /**
     * Synchronized so two callers cannot drain one queue at once. It polls every element into a
     * new list, leaving the caller's queue empty, and hands that list to a new background task. A
     * null or empty queue starts nothing, so no listener call follows.
     */
    public synchronized void writeData(boolean needForceUpload, LinkedBlockingQueue dataList,
                                       CacheManageType type) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needForceUpload ? (byte) 1 : (byte) 0), dataList, type}, this, changeQuickRedirect, false, 5759, new Class[]{Boolean.TYPE, LinkedBlockingQueue.class, CacheManageType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needForceUpload ? (byte) 1 : (byte) 0), dataList, type}, this, changeQuickRedirect, false, 5759, new Class[]{Boolean.TYPE, LinkedBlockingQueue.class, CacheManageType.class}, Void.TYPE);
            return;
        }
        Log.e("proto", "FileManager:writeData");
        if (dataList != null) {
            if ((dataList == null ? 0 : dataList.size()) != 0) {
                List dataListClone = new ArrayList();
                while (!dataList.isEmpty()) {
                    dataListClone.add(dataList.poll());
                }
                new FileManager$SaveToFileTask(this, needForceUpload, type, dataListClone)
                        .execute(new Void[0]);
            }
        }
    }

    /**
     * Writes each byte array in order to the cache file through an Okio buffered sink, which
     * replaces the file's earlier contents rather than appending. Returns 0 when no cache
     * directory is set. Otherwise it returns the file's length even after a failed write, because
     * cacheFile is assigned before the sink opens.
     */
    public long saveBytes(List<byte[]> datas) {
        File cacheFile = null;
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 5760, new Class[]{List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 5760, new Class[]{List.class}, Long.TYPE)).longValue();
        }
        Log.e("stat", "saveBytes");
        if (TextUtils.isEmpty(mFileCacheDir)) {
            return 0;
        }
        File dir = new File(mFileCacheDir);
        // Creates any missing parent directories so the file can be opened.
        if (!(dir.exists() && dir.isDirectory())) {
            dir.mkdirs();
        }

        BufferedSink sink = null;
        try {
            cacheFile = new File(mFileCachePath);
            sink = Okio.buffer(Okio.sink(cacheFile));
            Iterator it = datas.iterator();
            while (it.hasNext()) {
                sink.write((byte[]) it.next());
            }
            sink.flush();
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception e) {
                }
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception e8) {
                }
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception e4) {
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception e6) {
                }
            }
        } catch (Throwable th) {
            // Errors, which the Exception branches above do not catch, still close the sink before
            // being rethrown.
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception e7) {
                }
            }
            throw th;
        }

        return cacheFile == null ? 0 : cacheFile.length();
    }

    /**
     * Appends each string plus a newline to the cache file, so ["ab", "c"] adds five bytes for
     * these characters. The result is the length of the whole file, so it grows across calls until
     * an upload removes the file. With no cache directory set, nothing is written and 0 is
     * returned; after an exception, the result is whatever length the file then has.
     */
    final long saveStatistics(List<String> datas) {
        File cacheFile = null;
        FileWriter fwriter = null;
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 5761, new Class[]{List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 5761, new Class[]{List.class}, Long.TYPE)).longValue();
        }
        Log.e("stat", "FileManager:saveStatistics");
        if (!TextUtils.isEmpty(mFileCacheDir)) {
            File cacheDir = new File(mFileCacheDir);
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }

            try {
                cacheFile = new File(mFileCachePath);
                // This returns false and leaves an existing file alone; FileWriter with append
                // true then writes at its end.
                cacheFile.createNewFile();
                fwriter = new FileWriter(cacheFile, true);
                Iterator it = datas.iterator();
                while (it.hasNext()) {
                    fwriter.write((String) it.next());
                    fwriter.write("\n");
                }
                fwriter.flush();
                fwriter.close();
                Log.e("stat", "FileManager:saveStatistics:"
                        + (cacheFile == null ? 0 : cacheFile.length()));
                if (fwriter != null) {
                    try {
                        fwriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("stat", "FileManager:saveStatistics:"
                        + (cacheFile == null ? 0 : cacheFile.length()));
                if (fwriter != null) {
                    try {
                        fwriter.close();
                    } catch (IOException e22) {
                        e22.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (fwriter != null) {
                    try {
                        fwriter.close();
                    } catch (IOException e222) {
                        e222.printStackTrace();
                    }
                }
                throw th;
            }
        }

        return cacheFile == null ? 0 : cacheFile.length();
    }

    /**
     * Starts the upload task only when the network status check returns 2; otherwise nothing
     * happens and the files stay on disk for a later call.
     */
    public void startUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5762, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5762, new Class[0], Void.TYPE);
        } else if (Utils.checkNetStatus(DuApp.getAppContext()) == 2) {
            new FileManager$UploadTask(this).execute(new Void[0]);
        }
    }

    public void deleteAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5763, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5763, new Class[0], Void.TYPE);
            return;
        }
        // Deletes the cache file and each file inside the history directory, leaving the directory
        // itself in place.
        File file = new File(mFileCachePath);
        file.delete();
        file = new File(mFileHisDir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            int length = files.length;
            int i = 0;
            while (i < length) {
                files[i].delete();
                i++;
            }
        }
    }
}
