/*
 * Lazily builds one shared thread pool and runs tasks on it. getExecutor creates the pool once,
 * and createExecutor picks a bounded or unbounded queue. Threads come from DefaultThreadFactory,
 * which numbers them and sets their Android priority. submit2 sends a task through getExecutor and
 * hides any failure.
 */
package com.brinoro.implement.executor;

import android.os.Build;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Android treats larger values as lower priority, so 10 is background priority.
     */
    private static int defaultPriority = 10;
    /**
     * Volatile so the double-checked read sees a fully built pool.
     */
    private static volatile ThreadPoolExecutor executor;

    /**
     * 返回本地线程池
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPools.class) {
                if (executor == null) {
                    int cpu = 2;
                    int maxNum = 4;
                    int timeout = 30;

                    ThreadFactory factory = new DefaultThreadFactory(defaultPriority);
                    executor = createExecutor(cpu, maxNum, timeout, 128,factory);
                    // Lets even the two core threads exit after 30 idle seconds.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                        executor.allowCoreThreadTimeOut(true);
                    }
                }
            }
        }
        return executor;
    }

    public static class DefaultThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCount = new AtomicInteger();
        private int priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

        public DefaultThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Counter starts at 0, so names end in 0, 1, 2 and so on.
            return new Thread(r, "aus work thread:" + threadCount.getAndIncrement()) {
                @Override
                public void run() {
                    // Set inside run because setThreadPriority affects the calling thread, which
                    // must be the new thread.
                    android.os.Process.setThreadPriority(priority);
                    super.run();
                }
            };
        }
    }

    /**
     * Returns null on failure. With 4 threads busy and 128 tasks queued, the next task is
     * rejected, so callers must check for null.
     */
    public static Future<?> submit2(Runnable r) {
        Future<?> future = null;
        try {
            future = getExecutor().submit(r);
        } catch (Throwable e) {
            //假如创建线程出错时，不影响其他操作
        }
        return future;
    }

    public static ThreadPoolExecutor createExecutor(int cpu, int maxNum, int timeout, int queueCount,ThreadFactory factory) {
        LinkedBlockingQueue<Runnable> queue;
        // With queueCount of 0 or less the queue never fills, so the pool never grows past cpu
        // threads.
        if (queueCount > 0) {
            queue = new LinkedBlockingQueue<>(queueCount);
        } else {
            queue = new LinkedBlockingQueue<>();
        }

        return new ThreadPoolExecutor(cpu, maxNum, timeout, TimeUnit.SECONDS, queue, factory);
    }

}
