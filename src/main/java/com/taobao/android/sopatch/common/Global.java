/*
 * Holds the app Context, the app version string and the Executor that patch work runs on, all
 * reached through the singleton returned by instance(). Each method first asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its id string; if so, the
 * call and its arguments go to ipc$dispatch and that result is returned instead of the body. The
 * context and version are plain fields, so they have to be set before anything reads them. The
 * executor defaults to a lazily built InnerExecutor, and setExecutor can replace it, shutting down
 * the built-in pool.
 */
package com.taobao.android.sopatch.common;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Global {
    private static transient IpChange $ipChange;
    private static class Holder {

        /**
         * The nested class is initialized only on the first instance() call, so the JVM creates
         * the singleton lazily and exactly once.
         */
        private static final Global instance = new Global();
    }

    private Global() {
    }

    public static Global instance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-600687753")) {
            return (Global) ipChange.ipc$dispatch("-600687753", new Object[0]);
        }
        return Holder.instance;
    }

    private Context context;
    private String appVersion;

    public Context context() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-913330111") ? (Context) ipChange.ipc$dispatch("-913330111", new Object[]{this}) : context;
    }

    public void setContext(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1252737597")) {
            ipChange.ipc$dispatch("-1252737597", new Object[]{this, context});
            return;
        }
        this.context = context;
    }

    public String appVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1699893979") ? (String) ipChange.ipc$dispatch("-1699893979", new Object[]{this}) : appVersion;
    }

    public void setAppVersion(String appVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2056090103")) {
            ipChange.ipc$dispatch("-2056090103", new Object[]{this, appVersion});
        } else {
            this.appVersion = appVersion;
        }
    }

    /**
     * The field is volatile so the unlocked null check in executor() sees a fully constructed
     * instance.
     */
    private volatile Executor executor;

    public Executor executor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1718454277")) {
            return (Executor) ipChange.ipc$dispatch("1718454277", new Object[]{this});
        }
        // This is double-checked locking: the outer check avoids the lock once an executor exists,
        // and the inner check stops two racing threads from each creating an InnerExecutor.
        if (executor == null) {
            synchronized (this) {
                if (executor == null) {
                    executor = new InnerExecutor();
                }
            }
        }
        return executor;
    }

    public void setExecutor(Executor executor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-76808621")) {
            ipChange.ipc$dispatch("-76808621", new Object[]{this, executor});
        } else if (executor == null) {
        } else {
            // A null argument falls into the empty branch above and keeps the current executor.
            // Only an InnerExecutor being replaced is shut down; any other executor is just
            // dropped.
            synchronized (this) {
                if (this.executor != null && this.executor instanceof InnerExecutor) {
                    ((InnerExecutor) this.executor).shutdown();
                }
                this.executor = executor;
            }
        }
    }

    public static class InnerExecutor implements Executor {
        private static transient IpChange $ipChange;
        /**
         * With core size 0, max size 1 and an unbounded queue, tasks run one at a time, in
         * submission order, on a single thread named "sopatch". Because keep-alive is 0, that
         * thread ends once the queue is empty, and the next execute starts a new one.
         */
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1,
                0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Thread newThread(Runnable r) {
                        IpChange ipChange = $ipChange;
                        return AndroidInstantRuntime.support(ipChange, "1287338025") ? (Thread) ipChange.ipc$dispatch("1287338025", new Object[]{this, r}) : new Thread(r, "sopatch");
                    }
                });

        private InnerExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-595582010")) {
                ipChange.ipc$dispatch("-595582010", new Object[]{this, runnable});
            } else {
                threadPool.execute(runnable);
            }
        }

        public void shutdown() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1126047497")) {
                ipChange.ipc$dispatch("-1126047497", new Object[]{this});
            } else {
                // ThreadPoolExecutor.shutdown lets queued tasks finish but rejects later execute
                // calls, so this instance cannot be used again after it is replaced.
                threadPool.shutdown();
            }
        }
    }
}
