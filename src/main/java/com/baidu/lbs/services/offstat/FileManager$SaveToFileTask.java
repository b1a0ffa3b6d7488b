/*
 * Runs one cache write off the main thread and reports the resulting file size to the owning
 * FileManager's listener. doInBackground picks saveStatistics or saveBytes by cache type, and
 * onPostExecute then passes the size and the force flag on from the main thread.
 */
package com.baidu.lbs.services.offstat;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FileManager$SaveToFileTask extends AsyncTask<Void, Void, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FileManager fileManager;
    private CacheManageType mType;
    private List mDatas;
    private boolean mNeedForceUpload;

    public FileManager$SaveToFileTask(FileManager manager, boolean needForceUpload,
                          CacheManageType type, List datas) {
        this.fileManager = manager;
        mType = type;
        mDatas = datas;
        mNeedForceUpload = needForceUpload;
    }

    public Long doInBackground(Void... url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 5756, new Class[]{Void[].class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 5756, new Class[]{Void[].class}, Long.class);
        }
        // Any other type, null included, yields -1, which still reaches the listener as the size.
        if (mType == CacheManageType.CacheStrings) {
            return Long.valueOf(fileManager.saveStatistics(mDatas));
        } else if (mType == CacheManageType.CacheBytes) {
            return Long.valueOf(fileManager.saveBytes(mDatas));
        }
        return Long.valueOf(-1);
    }

    public void onPostExecute(Long size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, 5757, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, 5757, new Class[]{Long.class}, Void.TYPE);
            return;
        }
        // The listener is cleared after its one call, so a FileManager reports at most one save;
        // later tasks on it find null and skip.
        if (fileManager.mFileSavedListener != null) {
            fileManager.mFileSavedListener.onFileSaved(size, mNeedForceUpload);
            fileManager.mFileSavedListener = null;
        }
    }
}
