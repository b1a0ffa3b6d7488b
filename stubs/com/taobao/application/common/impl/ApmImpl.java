// Stand-in for the performance monitor kit (APM): its shared parts: the top activity (kept by OtherAppApmInitiator's
// watcher), a worker thread, and the app-state listener group, which has no members here.
package com.taobao.application.common.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.application.common.IApmEventListener;

import java.lang.ref.WeakReference;

public class ApmImpl {
    private static final ApmImpl INSTANCE = new ApmImpl();

    private volatile WeakReference<Activity> topActivity = new WeakReference<>(null);
    private Handler asyncHandler;
    private final IApmEventListener listenerGroup = new IApmEventListener() {
        @Override
        public void onEvent(int event) {
        }
    };

    public static ApmImpl instance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public IApmEventListener getApmEventListenerGroup() {
        return listenerGroup;
    }

    public synchronized Handler getAsyncHandler() {
        if (asyncHandler == null) {
            HandlerThread thread = new HandlerThread("apm-async");
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
        }
        return asyncHandler;
    }
}
