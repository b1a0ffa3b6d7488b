// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the engine's main and background threads
package com.taobao.android.weex_framework.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class MUSThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler async;

    private static synchronized Handler async() {
        if (async == null) {
            HandlerThread thread = new HandlerThread("weex-async");
            thread.start();
            async = new Handler(thread.getLooper());
        }
        return async;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postAsyncThread(Runnable task) {
        async().post(task);
    }

    public static void postMainThread(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runInMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
