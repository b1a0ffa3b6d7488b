// Stand-in for the ability kit's scheduler (Megability): a named pool of worker threads that runs submitted tasks
package com.alibaba.android.schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class MegaScheduler<T> {
    private final ExecutorService executor;

    public MegaScheduler(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
