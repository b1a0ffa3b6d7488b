/*
 * Runs background tasks on a bounded ThreadPoolExecutor whose sizes come from the PHA config
 * provider, with built-in defaults. The constructor builds a thread factory that names its threads
 * and reports their uncaught exceptions, and a rejection handler that only logs and reports. It
 * then reads four integer settings through getIntConfig and enables core-thread timeout. Both post
 * overloads submit straight to the executor and return its Future. reportError logs every non-null
 * message and forwards it to the monitor handler when the adapter supplies one.
 */
package com.taobao.pha.core.concurrent;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.monitor.IMonitorHandler;
import com.taobao.pha.core.utils.CommonUtils;
import com.taobao.pha.core.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 默认线程池处理方案
 */
public class DefaultThreadHandler implements IThreadHandler {
    private static transient IpChange $ipChange;
    /**
     * Built once in the constructor; its sizes stay fixed after that, because this class has no
     * update path.
     */
    private final ThreadPoolExecutor executor;

    // Thread pool default configuration values
    private static final int DEFAULT_CORE_POOL_SIZE = 2;
    private static final int DEFAULT_MAX_POOL_SIZE = 8;
    private static final int DEFAULT_KEEP_ALIVE_SECONDS = 60;
    /**
     * With a bounded queue, the pool grows past the core size only once the queue is full. With
     * the defaults, 2 threads run and 1024 tasks wait; then 6 more threads start, and the next
     * task, the 1033rd in flight, is rejected.
     */
    private static final int DEFAULT_QUEUE_CAPACITY = 1024;

    /**
     * Only ever incremented, so it counts threads created over the pool's life, not live threads;
     * the first thread is named pha-thread-1.
     */
    private final AtomicInteger threadCount = new AtomicInteger(0);
    private static final String TAG = ThreadManager.class.getSimpleName();

    public DefaultThreadHandler() {
        ThreadFactory threadFactory = new ThreadFactory() {
            private static transient IpChange $ipChange;

            @Override
            public Thread newThread(Runnable r) {
                if (AndroidInstantRuntime.support($ipChange, "1371771425")) {
                    return (Thread)$ipChange.ipc$dispatch("1371771425", new Object[]{this, r});
                } else {
                    threadCount.getAndAdd(1);

                    LogUtils.logd(TAG, "Current thread num:" + threadCount);
                    Thread thread = new Thread(r, "pha-thread-" + threadCount);
                    thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void uncaughtException(Thread t, Throwable e) {
                            if (AndroidInstantRuntime.support($ipChange, "1301806783")) {
                                $ipChange.ipc$dispatch("1301806783", new Object[]{this, t, e});
                            } else {
                                JSONObject extraInfo = new JSONObject();
                                extraInfo.put("threadName", t.getName());
                                // The thread name is attached as extra info, so a report can be
                                // traced to the pool thread that threw.
                                reportError("uncaught thread exception: " + e.toString(), extraInfo);
                            }
                        }
                    });

                    return thread;
                }
            }
        };

        RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {
            private static transient IpChange $ipChange;

            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                if (AndroidInstantRuntime.support($ipChange, "-1207991847")) {
                    $ipChange.ipc$dispatch("-1207991847", new Object[]{this, r, executor});
                } else {
                    // The rejected task is neither run nor requeued here; the rejection is only
                    // logged and reported.
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put("tag", TAG);
                    reportError("reject execution", extraInfo);
                }
            }
        };

        // Each setting falls back to its default when it is missing, empty or not a whole number;
        // for example a max_pool_size of "abc" gives 8.
        int coreThreads = getIntConfig("core_pool_size", DEFAULT_CORE_POOL_SIZE);
        int maxThreads = getIntConfig("max_pool_size", DEFAULT_MAX_POOL_SIZE);
        int keepAliveSeconds = getIntConfig("keep_alive_time_seconds", DEFAULT_KEEP_ALIVE_SECONDS);
        int queueCapacity = getIntConfig("queue_capacity", DEFAULT_QUEUE_CAPACITY);

        executor = new ThreadPoolExecutor(
                coreThreads,
                maxThreads,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(queueCapacity),
                threadFactory,
                rejectedExecutionHandler
        );

        try {
            // Lets idle core threads end after keepAliveSeconds as well, so an idle pool can
            // shrink to zero threads. ThreadPoolExecutor throws IllegalArgumentException here when
            // the keep-alive time is not positive; that exception is caught and reported rather
            // than failing construction.
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("tag", TAG);
            reportError(CommonUtils.getErrorMsg(e), extraInfo);
        }
    }

    @Override
    public Future<?> post(Runnable task) {
        if (AndroidInstantRuntime.support($ipChange, "1319366521")) {
            return (Future<?>)$ipChange.ipc$dispatch("1319366521", new Object[]{this, task});
        } else {
            // submit wraps the task in a Future, so an exception thrown by the task is kept in
            // that Future for get instead of reaching the uncaught-exception handler.
            return executor.submit(task);
        }
    }

    @Override
    public <T> Future<T> post(Callable<T> task) {
        if (AndroidInstantRuntime.support($ipChange, "363081890")) {
            return (Future<T>)$ipChange.ipc$dispatch("363081890", new Object[]{this, task});
        } else {
            return executor.submit(task);
        }
    }

    private static int getIntConfig(String key, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1546434732")) {
            return (int)$ipChange.ipc$dispatch("1546434732", new Object[]{key, defaultValue});
        }
        // A null key returns the default without asking the config provider.
        if (key == null) {
            return defaultValue;
        }

        String value = PHASDK.configProvider().getConfig(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        int result = defaultValue;
        try {
            // A value that does not parse is logged, and the default is kept.
            result = Integer.parseInt(value);
        } catch (Exception e) {
            LogUtils.loge(TAG, e.toString());
        }

        return result;
    }

    private static void reportError(String msg, JSONObject extraInfo) {
        if (AndroidInstantRuntime.support($ipChange, "580583836")) {
            $ipChange.ipc$dispatch("580583836", new Object[]{msg, extraInfo});
            return;
        }
        // A null message is dropped before anything is logged.
        if (msg == null) {
            return;
        }

        LogUtils.loge(TAG, msg);

        // Logging always happens; the monitor report is sent only when both the adapter and its
        // monitor handler exist.
        if (PHASDK.adapter() == null) {
            return;
        }

        IMonitorHandler monitorHandler = PHASDK.adapter().getMonitorHandler();
        if (monitorHandler == null) {
            return;
        }

        if (extraInfo == null) {
            // A missing extraInfo becomes an empty object, so toJSONString below has something to
            // serialize.
            extraInfo = new JSONObject();
        }

        monitorHandler.reportAlarmFail("PHA", "alarm", extraInfo.toJSONString(), "", msg);
    }
}
