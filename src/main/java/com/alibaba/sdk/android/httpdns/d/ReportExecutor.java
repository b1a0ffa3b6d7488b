/*
 * Lazily builds one thread pool for report tasks and returns it from getExecutor, which is
 * synchronized so that concurrent first calls create only one pool.
 */
package com.alibaba.sdk.android.httpdns.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上报结果的线程池
 */
public final class ReportExecutor {
    private final ThreadFactory threadFactory = new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r, "report_thread");
            // Non-daemon threads keep the JVM alive while a report task is running.
            result.setDaemon(false);
            return result;
        }
    };
    private ExecutorService executor;

    ReportExecutor() {

    }

    synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // With no core threads and a SynchronousQueue, each task runs on an idle thread or a
            // newly created one, with no queueing and no thread cap. Idle threads exit after one
            // second.
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
        }
        return executor;
    }
}
