/*
 * Runs SDK work on a bounded thread pool whose sizes come from config keys, with built-in defaults
 * of 2 core threads, 8 max, 60 seconds keep-alive and a queue of 1024. Threads are named by
 * creation order and log uncaught exceptions. A task rejected once the queue is full and all max
 * threads are busy is cancelled and logged instead of throwing. Both post methods submit to the
 * pool and return its Future. Core threads also time out, so an idle pool can shrink to zero
 * threads.
 */
package me.ele.pkg_sdk.concurrent;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.LogUtils;

public class DefaultThreadHandler implements IThreadHandler {

    private final ThreadPoolExecutor executor;

    /**
     * Taken from ThreadManager, so this class logs under that name.
     */
    private static final String TAG = ThreadManager.class.getSimpleName();

    private static final int CORE_POOL_SIZE = 2;

    private static final int MAX_POOL_SIZE = 8;

    private static final int KEEP_ALIVE_SECONDS = 60;

    private static final int QUEUE_CAPACITY = 1024;

    /**
     * Only ever increments, so threads created after idle ones time out keep higher numbers, e.g.
     * pkg-thread-3 after two threads have ended.
     */
    private final AtomicInteger threadCount = new AtomicInteger(0);


    public DefaultThreadHandler() {
        ThreadFactory threadFactory = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                int num = threadCount.incrementAndGet();
                LogUtils.logd(TAG, "Current thread num:" + num);
                Thread t = new Thread(r, "pkg-thread-" + num);
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread t, Throwable e) {
                        JSONObject params = new JSONObject();
                        params.put("threadName", t.getName());
                        logError("uncaught thread exception: " + e.toString(), params);
                    }
                });
                return t;
            }
        };

        final RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {
            // Rejected tasks are cancelled and logged, and never run.
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // submit wraps tasks in a FutureTask; cancelling it makes get() throw
                // CancellationException instead of waiting on a task that will never run.
                if (r instanceof Future) {
                    ((Future<?>) r).cancel(false);
                }
                JSONObject params = new JSONObject();
                params.put("tag", TAG);
                logError("reject execution", params);
            }
        };


        // Config values override the defaults; for example "16" under max_pool_size gives 16,
        // while an empty or unparseable value keeps 8.
        int corePoolSize = getConfigInt("core_pool_size", CORE_POOL_SIZE);
        int maxPoolSize = getConfigInt("max_pool_size", MAX_POOL_SIZE);
        int keepAliveSeconds = getConfigInt("keep_alive_time_seconds", KEEP_ALIVE_SECONDS);
        int queueCapacity = getConfigInt("queue_capacity", QUEUE_CAPACITY);
        // Outside any try: core above max, max of zero or less, negative keep-alive, or a queue
        // capacity of zero or less throws here and the constructor fails.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(queueCapacity),
                threadFactory, rejectedExecutionHandler);

        try {
            // Throws when keep-alive is 0, which the pool constructor accepts; the error is logged
            // and core threads then stay alive.
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            JSONObject params = new JSONObject();
            params.put("tag", TAG);
            logError(CommonUtils.getErrorMsg(e), params);
        }
    }

    @Override
    public Future<?> post(Runnable runnable) {
        return executor.submit(runnable);
    }

    @Override
    public <T> Future<T> post(Callable<T> Callable) {
        return executor.submit(Callable);
    }

    /**
     * Returns the default for a null key, a missing or empty value, or text that does not parse;
     * negative numbers parse and are returned.
     */
    private static int getConfigInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String value = PkgSDK.configProvider().getConfig(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            LogUtils.loge(TAG, e.toString());
            return defaultValue;
        }
    }

    /**
     * Only the message is written to the error log; params is not read here.
     */
    private static void logError(String msg, JSONObject params) {
        if (msg == null) {
            return;
        }
        LogUtils.loge(TAG, msg);
    }
}
