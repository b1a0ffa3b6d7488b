/*
 * Holds one process-wide pair of executors, a fixed pool of six threads and a cached pool, both
 * created together the first time getInstance runs. The two accessors return the same executor
 * objects on every call. CustomThreadFactory names each thread from its prefix and a counter kept
 * per factory, so threads appear as common-pool:1, common-pool:2, cached-pool:1 and so on.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolExecutorManager {
    private static transient  IpChange $ipChange;

    private static volatile ThreadPoolExecutorManager instance;

    private ExecutorService commonPool;
    private ExecutorService cachedPool;

    /** 初始化6个线程的固定线程池和一个缓存线程池 */
    private ThreadPoolExecutorManager() {
        // Runs at most six tasks at once; tasks beyond that wait in the executor's queue until a
        // thread frees up.
        commonPool = Executors.newFixedThreadPool(6, new CustomThreadFactory("common-pool"));
        // Starts a new thread whenever no idle one is free and reuses idle threads, so its thread
        // count is not capped here.
        cachedPool = Executors.newCachedThreadPool(new CustomThreadFactory("cached-pool"));
    }

    /** 单例 */
    public static ThreadPoolExecutorManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-517779215")) {
            return (ThreadPoolExecutorManager)$ipChange.ipc$dispatch("-517779215", new Object[0]);
        }

        if (instance == null) {
            synchronized (ThreadPoolExecutorManager.class) {
                if (instance == null) {
                    // Both pools are created in the constructor, so the first getInstance call
                    // starts them and later calls reuse them.
                    instance = new ThreadPoolExecutorManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService commonThreadPool() {
        if (AndroidInstantRuntime.support($ipChange, "-1712305334")) {
            return (ExecutorService)$ipChange.ipc$dispatch("-1712305334", new Object[] { this });
        }

        return commonPool;
    }

    public ExecutorService cachedThreadPool() {
        if (AndroidInstantRuntime.support($ipChange, "573966017")) {
            return (ExecutorService)$ipChange.ipc$dispatch("573966017", new Object[] { this });
        }

        return cachedPool;
    }

    public static class CustomThreadFactory implements ThreadFactory {
        private static transient  IpChange $ipChange;

        /**
         * Starts at 0 and addAndGet(1) returns the new value, so the first thread gets number 1.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(0);
        private final String namePrefix;

        public CustomThreadFactory(String prefix) {
            namePrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            if (AndroidInstantRuntime.support($ipChange, "36252192")) {
                return (Thread)$ipChange.ipc$dispatch("36252192", new Object[] { this, r });
            }

            // For example, the third thread made by the "cached-pool" factory is named
            // "cached-pool:3"; the counter is atomic, so concurrent calls never receive the same
            // number.
            Thread thread = new Thread(r, namePrefix + ":" + threadNumber.addAndGet(1));
            return thread;
        }
    }
}
