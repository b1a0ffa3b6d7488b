// Stand-in for the picker kit's worker threads: a task's work runs on one worker thread, its
// result comes back on the main thread.
package com.altezo.sdk.picker.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PictureThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService singlePool;

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground();

        public abstract void onSuccess(T result);
    }

    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public static <T> void executeBySingle(SimpleTask<T> task) {
        getSinglePool().execute(() -> {
            T result = task.doInBackground();
            mainHandler.post(() -> task.onSuccess(result));
        });
    }

    /** Stops the pool's tasks; the next task gets a new pool. */
    public static synchronized void cancel(ExecutorService pool) {
        pool.shutdownNow();
        if (pool == singlePool) {
            singlePool = null;
        }
    }
}
