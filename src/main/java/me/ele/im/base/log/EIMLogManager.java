/*
 * Singleton that keeps the log directory path and retention days that EIMLogUtil reads, and passes
 * error reports to a registered EIMErrorReporter on the main thread. The path is either set
 * directly or built from a Context when generateLocalPath finds no path yet.
 */
package me.ele.im.base.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class EIMLogManager {
    private static final int DEFAULT_STORAGE_DAYS = 7;
    private static final String DEFAULT_DIR_NAME = "EIM_log";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private EIMErrorReporter eimErrorReporter;
    int maxStorageDays = DEFAULT_STORAGE_DAYS;
    String path;

    private static class Holder {
        private final static EIMLogManager INSTANCE = new EIMLogManager();
    }

    public static final EIMLogManager getInstance() {
        return Holder.INSTANCE;
    }

    private EIMLogManager() {
    }

    public void registerIMErrorReporter(EIMErrorReporter errorCallback) {
        this.eimErrorReporter = errorCallback;
    }

    public void reportIMError(final String message, final Throwable throwable) {
        if (this.eimErrorReporter == null) {
            return;
        }
        // Posting to the main-looper handler means the reporter always runs on the main thread,
        // whichever thread logged the error.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the reporter can be replaced with null between posting and
                // running.
                if(eimErrorReporter == null) return;
                if (throwable == null) {
                    eimErrorReporter.onError(message);
                } else {
                    eimErrorReporter.onException(message, throwable);
                }
            }
        });
    }

    public String getLogDirPath() {
        // Uses the last Context passed to generateLocalPath. Before any such call that Context is
        // null, so the path stays as it was set, possibly null.
        generateLocalPath(context);
        return path;
    }

    public void setLogDirPath(String uri) {
        if (TextUtils.isEmpty(uri)) return;
        path = uri;
    }

    public void setMaxStorageDays(int maxDays) {
        if (maxDays < 0) return;
        maxStorageDays = maxDays;
    }

    public void generateLocalPath(Context context) {
        this.context = context;
        // A path that was set directly takes priority. A path is built only while none exists,
        // using app external files storage first and internal files storage if that is
        // unavailable.
        if (TextUtils.isEmpty(path) && context != null) {
            File externalDir = context.getExternalFilesDir(DEFAULT_DIR_NAME);
            if (externalDir != null) {
                path = externalDir.getAbsolutePath();
            } else {
                path = new File(context.getFilesDir(), DEFAULT_DIR_NAME).getAbsolutePath();
            }
        }
    }
}
