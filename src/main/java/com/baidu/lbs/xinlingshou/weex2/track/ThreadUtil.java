/*
 * Static helpers that move Runnable work either onto Android's main thread or onto the AsyncTask
 * shared pool. Every main-thread path goes through the one Handler bound to the main Looper. Each
 * method first asks AndroidInstantRuntime whether it has a replacement body; if it does, the
 * method forwards its arguments through ipc$dispatch and skips the code below.
 */
package com.baidu.lbs.xinlingshou.weex2.track;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ThreadUtil {
    private static transient IpChange $ipChange;

    /**
     * Filled lazily on the first isMainThread call, then compared by reference with the calling
     * thread's Looper.
     */
    private static Looper mainLooper;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1952809794")) return (boolean) change
                .ipc$dispatch("-1952809794", new Object[0]);


        if (mainLooper == null) {
            mainLooper = Looper.getMainLooper();
        }
        // Looper.myLooper() is null on a thread without a Looper, so such a thread counts as not
        // main.
        return mainLooper == Looper.myLooper();
    }

    public static void runInMainThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2075928786")) {
            change.ipc$dispatch("-2075928786", new Object[]{runnable});
            return;
        }


        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postMainThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "73069826")) {
            change.ipc$dispatch("73069826", new Object[]{runnable});
            return;
        }


        mainHandler.post(runnable);
    }


    /**
     * delayTime is in milliseconds and is widened to long for postDelayed.
     */
    public static void postMainThreadDelay(Runnable runnable, int delayTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-312636254")) {
            change.ipc$dispatch("-312636254", new Object[]{runnable, delayTime});
            return;
        }

        mainHandler.postDelayed(runnable, delayTime);
    }

    public static void postAsyncThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-328536773")) {
            change.ipc$dispatch("-328536773", new Object[]{runnable});
            return;
        }


        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

}
