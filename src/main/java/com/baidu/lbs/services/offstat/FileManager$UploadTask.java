/*
 * On a background thread, packs the current cache file into a gzipped, timestamp-named file in the
 * history directory and deletes the original. It then passes every file in that directory to the
 * upload manager.
 */
package com.baidu.lbs.services.offstat;

import com.valravel.ebai.util.FileUtils;
import android.os.AsyncTask;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class FileManager$UploadTask extends AsyncTask<Void, Void, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FileManager fileManager;

    FileManager$UploadTask(FileManager manager) {
        this.fileManager = manager;
    }

    public Void doInBackground(Void... params) {
        Void result = null;
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 5758, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 5758, new Class[]{Void[].class}, Void.class);
        }
        Log.e("proto", "FileManager:startUpload");
        if (fileManager.mUploadManager == null) {
            return null;
        }
        try {
            File file = new File(fileManager.mFileCachePath);
            // The name is the current millisecond time plus "_0", so a time of 123456 gives
            // history/123456_0.dat.
            String id = System.currentTimeMillis() + "_0";
            String fileStrokePath = fileManager.mFileHisDir + File.separator + id + ".dat";
            File fileStroke = new File(fileStrokePath);
            FileUtils.copyFileAndGzip(file, fileStroke);
            Log.e("protoOrder", "onFileGzip" + fileStroke.length());
            // Reached only after the gzip copy succeeds; if copying throws, the catch below skips
            // this delete and the cache file keeps its data.
            file.delete();
            File collects = new File(fileManager.mFileHisDir);
            if (collects.exists() && collects.isDirectory()) {
                File[] list = collects.listFiles();
                // The listing holds earlier history files as well as the new one.
                fileManager.mUploadManager.uploadStatFiles(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
