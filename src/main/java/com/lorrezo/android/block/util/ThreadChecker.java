package com.lorrezo.android.block.util;

import android.os.Looper;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.util.KbdLog;

/**
 * Guards the calls that must not run on the main thread: a debug build fails at once, a release
 * build logs the caller.
 */
public class ThreadChecker {

    public static void checkWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String msg = "this method must run in a worker thread";
            if (MistCore.getInstance().isDebug()) {
                throw new IllegalStateException(msg);
            }
            KbdLog.w(msg);
        }
    }
}
