/*
 * Creates thread pools for running diagnosis tasks and shuts them down. Both pools use an
 * unbounded LinkedBlockingDeque. A ThreadPoolExecutor only adds threads beyond its core size when
 * the queue is full, which never happens here, so each pool keeps at most its core size of
 * threads.
 */
package com.valravel.ebai.netdiagnose.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {


    /**
     * The core size is the smaller of the CPU count and maxTaskCount. For example, 8 CPUs with
     * maxTaskCount 4 gives 4, and 2 CPUs with maxTaskCount 4 gives 2. A maxTaskCount below 1 makes
     * the constructor throw IllegalArgumentException.
     */
    public static ExecutorService getAsyncExecutor(int maxTaskCount) {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int corePoolSize;
        if (cpuCount <= 0) {
            if (maxTaskCount == 1) {
                corePoolSize = 1;
            } else {
                corePoolSize = 2;
            }
        } else {
            if (cpuCount >= maxTaskCount) {
                corePoolSize = maxTaskCount;
            } else {
                corePoolSize = cpuCount;
            }
        }
        long keepAliveTime = 60;
        TimeUnit timeUnit = TimeUnit.SECONDS;

        return new ThreadPoolExecutor(corePoolSize, maxTaskCount, keepAliveTime, timeUnit, new LinkedBlockingDeque<Runnable>());
    }

    /**
     * With one core thread and an unbounded queue, tasks run one at a time in the order they were
     * submitted.
     */
    public static ExecutorService getSyncExecutor() {
        int corePoolSize = 1;
        int maxPoolSize = 3;
        long keepAliveTime = 60;
        TimeUnit unit = TimeUnit.SECONDS;

        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, new LinkedBlockingDeque<Runnable>());
    }

    public static void stopExecutorService(ExecutorService executor) {
        stopExecutorService(executor, false);
    }

    /**
     * Without immediately, the calling thread blocks for up to 30 seconds waiting for queued tasks
     * to finish. If the wait is interrupted, the interrupt flag is restored for the caller.
     */
    public static void stopExecutorService(ExecutorService executor, boolean immediately) {
        if (immediately) {
            executor.shutdownNow();
        } else {
            executor.shutdown();
            try {
                executor.awaitTermination(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }
}
