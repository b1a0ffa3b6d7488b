/*
 * Runs tasks away from or on the Android main thread. General background work goes to one pool,
 * I/O work goes to a fixed pool of twice the CPU count, and UI work goes to a handler bound to the
 * main looper. Both pools get threads from the nested factory, so their threads are named by pool
 * and counter, are non-daemon and run at normal priority. The pool methods return the executor's
 * Future.
 */
package com.alibaba.aes.autolog.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Async {
    private static final String TAG = "Async";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int KEEP_ALIVE_SECONDS = 60;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static class MThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        private final ThreadGroup threadGroup;

        MThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            threadGroup = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-mmaster-" + name + "-";
        }

        public Thread newThread(Runnable r) {
            // Thread names run pool-mmaster-<name>-1, -2 and so on per factory instance; the
            // counter is atomic so concurrent thread creation never repeats a number.
            Thread t = new Thread(threadGroup, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task, and
     * this unbounded queue never refuses, so submitted tasks wait behind one worker.
     */
    private static final ExecutorService mainExecutor = new ThreadPoolExecutor(1, CPU_COUNT + 1,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new MThreadFactory("main"));

    private static final ExecutorService ioExecutor = Executors.newFixedThreadPool(CPU_COUNT * 2, new MThreadFactory("io"));

    /**
     * Invokes a callable on a background thread, returns a future of the given type.
     *
     * @param callable The Callable to run.
     * @param <T>      The result type
     * @return the future of the given callable.
     */
    public static <T> Future<T> runOnBgThread(Callable<T> callable) {
        return mainExecutor.submit(callable);
    }

    public static Future<?> runOnBgThread(Runnable runnable) {
        return mainExecutor.submit(runnable);
    }

    public static <T> Future<T> runOnIoThread(Callable<T> callable) {
        return ioExecutor.submit(callable);
    }

    public static Future<?> runOnIoThread(Runnable runnable) {
        return ioExecutor.submit(runnable);
    }


    public static void runOnUiThread(Runnable runnable) {
        // When the caller is already on the main thread, the task runs synchronously and has
        // finished before this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean runDelayedOnUiThread(Runnable runnable, long delayMillis) {
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeUiRunnable(Runnable runnable) {
        // Cancels only pending posts of this same Runnable instance, delayed ones included; a run
        // already in progress is not stopped.
        mainHandler.removeCallbacks(runnable);
    }

    private Async() {
    }

}
