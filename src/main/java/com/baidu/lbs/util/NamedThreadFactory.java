/*
 * Creates threads named "<name>#<n>", with n counting up from 1 per factory instance. Because the
 * counter is an AtomicInteger, concurrent calls get distinct numbers. The factory can also drop
 * each thread to the lowest priority before it runs its task.
 */
package com.baidu.lbs.util;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AtomicInteger id = new AtomicInteger(0);
    private String name;
    boolean lowestThreadProperty;

    public NamedThreadFactory(String name) {
        this(name, false);
    }

    public NamedThreadFactory(String name, boolean lowestThreadProperty) {
        this.name = name;
        this.lowestThreadProperty = lowestThreadProperty;
    }


    @Override
    public Thread newThread(final Runnable runnable) {
        // For name "io", the first three threads are "io#1", "io#2" and "io#3", and the counter is
        // never reset.
        return PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 6398, new Class[]{Runnable.class}, Thread.class) ? (Thread) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 6398, new Class[]{Runnable.class}, Thread.class) : new Thread(this.name + "#" + this.id.addAndGet(1)) {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0], Void.TYPE);
                    return;
                }
                if (NamedThreadFactory.this.lowestThreadProperty) {
                    // Process.setThreadPriority(int) changes the calling thread, so it is called
                    // here inside run. 19 is the lowest priority Android allows.
                    Process.setThreadPriority(19);
                }
                runnable.run();
            }
        };
    }
}
