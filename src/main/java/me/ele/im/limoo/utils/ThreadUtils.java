/*
 * Builds named thread factories and bounded ThreadPoolExecutors. Each method first asks
 * AndroidInstantRuntime whether the static $ipChange object handles its string key; if so, it
 * returns that object's result cast to the return type, and otherwise it builds the value itself.
 * The factories are meant to be passed to the executor builders. All executors reject new work
 * once their threads and bounded queue are full.
 */
package me.ele.im.limoo.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static transient IpChange $ipChange;

    public static ThreadFactory newThreadFactory(final String name) {

        IpChange $ipChange = ThreadUtils.$ipChange;
        // When supported, the arguments are boxed into an Object array and the local body below is
        // skipped entirely.
        if (AndroidInstantRuntime.support($ipChange, "562780375")) {
            return (ThreadFactory) $ipChange.ipc$dispatch("562780375", new Object[]{name});
        } else {
            return new ThreadFactory() {
                private static transient IpChange $ipChange;

                @Override
                public Thread newThread(Runnable r) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1010114632")) {
                        return (Thread) change.ipc$dispatch("-1010114632", new Object[]{this, r});
                    } else {
                        // Every thread from this factory gets the same name. Being non-daemon, a
                        // running thread keeps the JVM alive.
                        Thread thread = new Thread(r, name);
                        thread.setDaemon(false);
                        return thread;
                    }
                }
            };
        }
    }

    public static ExecutorService SingleThreadExecutor(ThreadFactory factory) {

        IpChange $ipChange = ThreadUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2121319139")) {
            return (ExecutorService) $ipChange.ipc$dispatch("-2121319139", new Object[]{factory});
        } else {
            // With one thread and a queue of 100, the 102nd task pending at once is rejected.
            // Because core timeout is allowed, the lone thread ends after 60 idle seconds and is
            // recreated on the next submit.
            ExecutorService executor =
                    new ThreadPoolExecutor(
                            1,
                            1,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(100),
                            factory);
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
            return executor;
        }
    }

    public static ExecutorService ThreadExecutor(int coreSize, int maxSize, int queueSize, ThreadFactory factory) {

        IpChange $ipChange = ThreadUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1844004592")) {
            return (ExecutorService) $ipChange.ipc$dispatch("-1844004592", new Object[]{coreSize, maxSize, queueSize, factory});
        } else {
            // Threads above coreSize start only once the queue is full. For example, with core 2,
            // max 4 and queue 10, tasks 3 to 12 wait, tasks 13 and 14 get new threads, and task 15
            // is rejected. queueSize must be at least 1.
            ExecutorService executor =
                    new ThreadPoolExecutor(
                            coreSize,
                            maxSize,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(queueSize),
                            factory);
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
            return executor;
        }
    }

    /**
     * Returns a thread pool with the given core and maximum sizes, a keep-alive time in
     * milliseconds and a queue bounded to 100 tasks.
     */
    public static ExecutorService SingleThreadExecutor(
            int corePoolSize, int maxPoolSize, long keepAliveTimeMs, ThreadFactory factory) {

        IpChange $ipChange = ThreadUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1405339079")) {
            return (ExecutorService) $ipChange.ipc$dispatch("1405339079", new Object[]{corePoolSize, maxPoolSize, keepAliveTimeMs, factory});
        } else {
            // Core threads never time out here; only threads above corePoolSize end after
            // keepAliveTimeMs idle.
            return new ThreadPoolExecutor(
                    /* corePoolSize= */ corePoolSize,
                    maxPoolSize,
                    /* keepAliveTime= */ keepAliveTimeMs,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(100),
                    factory);
        }
    }

}
