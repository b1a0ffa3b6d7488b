/*
 * Declares a small task-scheduling interface and a shared default implementation backed by one
 * scheduled thread pool. The default instance sends every call straight to the pool, so one-shot
 * tasks, delayed tasks and periodic tasks all share the same worker threads. Each method returns
 * the pool's own future, which callers can use to cancel a task or wait for its result.
 */
package com.ralrolia.android.ltracker.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池接口。
 */
public interface LTrackerThreadService {
    /**
     * Default Thread Pool.
     */
    LTrackerThreadService DEFAULT = new LTrackerThreadService() {
        // Names the threads LTracker_1, LTracker_2 and so on from a shared counter. They are
        // daemon threads, so an idle pool never keeps the process alive.
        private final ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LTracker_" + threadNumber.getAndIncrement());
                t.setDaemon(true);
                t.setPriority(Thread.NORM_PRIORITY);
                return t;
            }
        };
        // The pool has five core threads. A scheduled pool uses an unbounded queue, so a sixth
        // task waits for a free thread and is not rejected.
        private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5, threadFactory);

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            return executor.submit(task);
        }

        @Override
        public Future<?> submit(Runnable task) {
            return executor.submit(task);
        }

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, int delay, TimeUnit unit) {
            // The int delay is widened to long for the executor.
            return executor.schedule(command, delay, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(final Runnable command, final long initialDelay, final long period, final TimeUnit unit) {
            // Fixed rate measures the period from the start of each run. If a run takes longer
            // than the period, the next run starts late; runs never overlap.
            return executor.scheduleAtFixedRate(command, initialDelay, period, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
            // Fixed delay measures the gap from the end of one run to the start of the next.
            return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        }
    };

    /**
     * submit a callable with future result
     */
    <T> Future<T> submit(Callable<T> task);

    /**
     * submit a runnable with future result
     */
    Future<?> submit(Runnable task);

    /**
     * execute a runnable
     */
    void execute(Runnable command);

    /**
     * run a task once after the given delay
     */
    ScheduledFuture<?> schedule(Runnable command, int delay, TimeUnit unit);

    /**
     * Runs the command repeatedly, counting each period from the start of the previous run.
     */
    ScheduledFuture<?> scheduleAtFixedRate(final Runnable command, final long initialDelay, final long period, final TimeUnit unit);

    /**
     * Runs the command repeatedly, leaving the given delay between the end of one run and the
     * start of the next.
     */
    ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);

}
