/*
 * Builds a ThreadFactory whose unpatched threads all get the one given name and daemon flag.
 * Getting the factory and creating each thread both first hand off to a loaded patch when it
 * supports that call's key.
 */
package com.alibaba.wireless.aliprivacy.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ThreadFactory;

public class ThreadUtil {
    private static transient IpChange $ipChange;

    public static ThreadFactory getThreadFactory(final String name, final boolean isDaemon) {

        // Hot-patch hook: a loaded patch takes over this call when present
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "753780264")) {
            return (ThreadFactory) change.ipc$dispatch("753780264", new Object[]{name, isDaemon});
        } else {
            // The anonymous factory keeps its own hook field, so thread creation can be patched
            // apart from this method.
            ThreadFactory threadFactory = new ThreadFactory() {
                private static transient IpChange $ipChange;

                @Override
                public Thread newThread(Runnable runnable) {

                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-760181349")) {
                        return (Thread) change1.ipc$dispatch("-760181349", new Object[]{this, runnable});
                    } else {
                        // Every thread from one factory shares this name, so names don't tell them
                        // apart.
                        Thread thread = new Thread(runnable, name);
                        // The flag must be set before start, and daemon threads don't keep the
                        // process alive.
                        thread.setDaemon(isDaemon);
                        return thread;
                    }
                }
            };
            return threadFactory;
        }

    }
}
