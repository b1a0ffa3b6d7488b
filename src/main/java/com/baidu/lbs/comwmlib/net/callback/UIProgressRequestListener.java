package com.baidu.lbs.comwmlib.net.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Upload progress handed on to the main thread, where views may show it.
 */
public abstract class UIProgressRequestListener implements ProgressRequestListener {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onRequestProgress(final long bytesWritten, final long contentLength, final boolean done) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIRequestProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onUIRequestProgress(long bytesWritten, long contentLength, boolean done);
}
