package com.lorrezo.android.mist.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The template engine's worker threads (template downloads, parsing off the main thread).
 */
public class ThreadPoolUtil {
    private static volatile ExecutorService sExecutor;

    public static ExecutorService getInstance() {
        if (sExecutor == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sExecutor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "mist-worker-" + count.incrementAndGet());
                            t.setDaemon(true);
                            return t;
                        }
                    });
                    executor.allowCoreThreadTimeOut(true);
                    sExecutor = executor;
                }
            }
        }
        return sExecutor;
    }
}
