/*
 * Runs background tasks on a lazily created singleton pool that keeps no idle threads by default
 * and hands each task straight to a worker through a SynchronousQueue. When all maxThreads workers
 * are busy, the rejection handler waits up to enqueueTimeoutSeconds for one of them to take the
 * task. If none does, it starts a standalone thread from the same factory, and as a last resort it
 * runs the task on the submitting thread. Pool sizes come from the PHA config provider through
 * getIntConfig, and updateThreadPoolConfig re-reads them into the live executor after
 * construction.
 */
package com.taobao.pha.core.concurrent;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.controller.MonitorController;
import com.taobao.pha.core.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ElegantThreadHandler implements IThreadHandler {
    private static transient IpChange $ipChange;
    private final ThreadPoolExecutor executor;

    // Thread pool default configuration values
    private static final String THREAD_NAME_PREFIX = "pha-thread-";
    /**
     * With zero core threads, every idle worker expires after the keep-alive, so a quiet pool
     * holds no threads.
     */
    private static final int DEFAULT_CORE_POOL_SIZE = 0;
    private static final int DEFAULT_MAX_POOL_SIZE;
    private static final int DEFAULT_KEEP_ALIVE_SECONDS = 3;
    private static final int DEFAULT_ENQUEUE_TIMEOUT_SECONDS = 5;

    private final AtomicInteger threadCount = new AtomicInteger(0);
    private static final String TAG = ElegantThreadHandler.class.getSimpleName();

    /**
     * volatile because updateThreadPoolConfig writes it while the rejection handler may read it on
     * a submitting thread.
     */
    private volatile int enqueueTimeoutSeconds = DEFAULT_ENQUEUE_TIMEOUT_SECONDS;

    static {
        int maxPoolSize;
        try {
            // 获取当前设备的可用处理器核心数
            int cores = Runtime.getRuntime().availableProcessors() ;
            // 根据核心数计算合适的线程数
            maxPoolSize = cores * 2 + 1;
        } catch (Exception e) {
            // If the processor query throws, the default maximum is 8.
            maxPoolSize = 8;
            LogUtils.loge(TAG, e.getMessage());
        }
        DEFAULT_MAX_POOL_SIZE = maxPoolSize;
        LogUtils.loge(TAG, "DEFAULT_MAX_POOL_SIZE is " + DEFAULT_MAX_POOL_SIZE);
    }

    /**
     * Private, so the only instance is the one built by ElegantThreadHandlerHolder.
     */
    private ElegantThreadHandler() {
        ThreadFactory threadFactory = new ThreadFactory() {
            private static transient IpChange $ipChange;

            @Override
            public Thread newThread(Runnable r) {
                if (AndroidInstantRuntime.support($ipChange, "2037235294")) {
                    return (Thread)$ipChange.ipc$dispatch("2037235294", new Object[]{this, r});
                } else {
                    // incrementAndGet returns this thread's own number, so two threads created at
                    // the same time never share a name.
                    int threadNum = threadCount.incrementAndGet();

                    LogUtils.logd(TAG, "Current thread num:" + threadNum);
                    Thread thread = new Thread(r, THREAD_NAME_PREFIX + threadNum);
                    thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void uncaughtException(Thread t, Throwable e) {
                            if (AndroidInstantRuntime.support($ipChange, "-1600604292")) {
                                $ipChange.ipc$dispatch("-1600604292", new Object[]{this, t, e});
                            } else {
                                JSONObject errorInfo = new JSONObject();
                                errorInfo.put("threadName", t.getName());
                                // Reported through MonitorController under the threadHandler key,
                                // with the thread name attached.
                                MonitorController.reportFail("threadHandler", errorInfo, "", "uncaught thread exception: " + e.toString());
                            }
                        }
                    });

                    return thread;
                }
            }
        };

        RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {
            private static transient IpChange $ipChange;
            // CallerRunsPolicy runs the task on the thread that called submit; if the executor has
            // been shut down, the task is dropped instead.
            private final RejectedExecutionHandler fallbackHandler = new ThreadPoolExecutor.CallerRunsPolicy();

            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                if (AndroidInstantRuntime.support($ipChange, "-933135850")) {
                    $ipChange.ipc$dispatch("-933135850", new Object[]{this, r, executor});
                } else {
                    boolean enqueued = false;
                    try {
                        // With a SynchronousQueue, offer succeeds only if an idle worker takes the
                        // task within the timeout, so the submitting thread can block here for up
                        // to enqueueTimeoutSeconds, which is 5 by default.
                        enqueued = executor.getQueue().offer(r, enqueueTimeoutSeconds, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        LogUtils.loge(TAG, e.getMessage());
                    }

                    if (!enqueued) {
                        // 如果任务入队失败, 则新建线程来执行
                        JSONObject errorInfo = new JSONObject();
                        MonitorController.reportFail("threadHandler", errorInfo, "", "failed to enqueue task");

                        try {
                            // The extra thread runs outside the pool, so it is not bounded by
                            // maxThreads and is not reused. It still gets a pha-thread- name and
                            // the uncaught-exception reporting.
                            threadFactory.newThread(r).start();
                        } catch (Exception e) {
                            MonitorController.reportFail("threadHandler", errorInfo, "", "failed to create thread to run task");
                            // 如果创建单线程失败, 则走回退规避策略
                            fallbackHandler.rejectedExecution(r, executor);
                        }
                    }
                }
            }
        };

        // Missing, empty or non-numeric settings fall back to the defaults above.
        int maxThreads = getIntConfig("max_pool_size", DEFAULT_MAX_POOL_SIZE);
        int keepAliveSeconds = getIntConfig("keep_alive_time_seconds", DEFAULT_KEEP_ALIVE_SECONDS);
        int coreThreads = getIntConfig("core_pool_size", DEFAULT_CORE_POOL_SIZE);

        executor = new ThreadPoolExecutor(
                coreThreads,
                maxThreads,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                threadFactory,
                rejectedExecutionHandler
        );

        try {
            // Lets workers time out even when coreThreads is configured above zero. This throws
            // IllegalArgumentException if the keep-alive time is not positive, and that exception
            // is only logged.
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            LogUtils.loge(TAG, e.getMessage());
        }
    }

    private static class ElegantThreadHandlerHolder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * runs only once, so the pool is built lazily and exactly once without explicit locking.
         */
        private final static ElegantThreadHandler INSTANCE;
        static {
            LogUtils.loge(TAG, "init ElegantThreadHandlerHolder");
            INSTANCE = new ElegantThreadHandler();
        }
    }

    public static ElegantThreadHandler getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1020843211")) {
            return (ElegantThreadHandler)$ipChange.ipc$dispatch("1020843211", new Object[0]);
        }

        return ElegantThreadHandlerHolder.INSTANCE;
    }

    @Override
    public Future<?> post(Runnable task) {
        if (AndroidInstantRuntime.support($ipChange, "11777334")) {
            return (Future<?>)$ipChange.ipc$dispatch("11777334", new Object[]{this, task});
        } else {
            return executor.submit(task);
        }
    }

    @Override
    public <T> Future<T> post(Callable<T> task) {
        if (AndroidInstantRuntime.support($ipChange, "916349637")) {
            return (Future<T>)$ipChange.ipc$dispatch("916349637", new Object[]{this, task});
        } else {
            return executor.submit(task);
        }
    }

    private static int getIntConfig(String key, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1713270095")) {
            return (int)$ipChange.ipc$dispatch("1713270095", new Object[]{key, defaultValue});
        }
        if (key == null) {
            return defaultValue;
        }

        String value = PHASDK.configProvider().getConfig(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        int result = defaultValue;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            LogUtils.loge(TAG, e.toString());
        }

        return result;
    }

    /**
     * Re-reads the settings and applies them to the running executor, so later submissions use the
     * new sizes; if the maximum is lowered, surplus threads exit when they next go idle.
     */
    public void updateThreadPoolConfig() {
        if (AndroidInstantRuntime.support($ipChange, "-1279333679")) {
            $ipChange.ipc$dispatch("-1279333679", new Object[]{this});
            return;
        }
        LogUtils.loge(TAG, "updateThreadPoolConfig");
        if (executor != null) {
            int corePoolSize = getIntConfig("core_pool_size", DEFAULT_CORE_POOL_SIZE);
            int maxPoolSize = getIntConfig("max_pool_size", DEFAULT_MAX_POOL_SIZE);
            // setCorePoolSize throws IllegalArgumentException for a core size above the current
            // maximum, so the maximum is raised first. For example, with a current max of 5 and
            // new settings of core 6 and max 10, the max becomes 10 before the core is set to 6.
            if (corePoolSize > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(maxPoolSize);
            }
            executor.setCorePoolSize(corePoolSize);
            executor.setMaximumPoolSize(maxPoolSize);
            executor.setKeepAliveTime(getIntConfig("keep_alive_time_seconds", DEFAULT_KEEP_ALIVE_SECONDS), TimeUnit.SECONDS);

            // Only this method reads enqueue_timeout_second; until it runs, the rejection handler
            // waits the default 5 seconds.
            enqueueTimeoutSeconds = getIntConfig("enqueue_timeout_second", DEFAULT_ENQUEUE_TIMEOUT_SECONDS);
        }
    }
}
