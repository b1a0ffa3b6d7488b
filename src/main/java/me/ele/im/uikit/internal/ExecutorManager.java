/*
 * Supplies one process-wide ExecutorService built through ThreadUtils. getExecutor builds a
 * replacement whenever the held executor is null, shut down or terminated, so work can still be
 * submitted after shutdown() or after setExecutor(null).
 */
package me.ele.im.uikit.internal;

import java.util.concurrent.ExecutorService;

import me.ele.im.limoo.utils.ThreadUtils;

public class ExecutorManager {

    /**
     * The nested holder defers creating the instance until getInstance first touches Holder.
     */
    private static class Holder {
        private static ExecutorManager INSTANCE = new ExecutorManager();
    }

    public static ExecutorManager getInstance() {
        return Holder.INSTANCE;
    }

    private ExecutorService executor = ThreadUtils
            .SingleThreadExecutor(ThreadUtils.newThreadFactory(" ExecutorManager Thread"));

    public ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = ThreadUtils
                    .SingleThreadExecutor(ThreadUtils.newThreadFactory(" ExecutorManager Thread"));
        }
        return executor;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void shutdown() {
        if (executor != null && !executor.isTerminated() && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }
}
