package com.taobao.android.weex_framework.pool.thread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * One-way cancellation switch: once cancel is called, isCancelled returns true from then on. The
 * volatile field makes a cancel on one thread visible to readers on others without locking.
 */
public class CancelFlag {
    private static transient IpChange $ipChange;
    private volatile boolean cancelled = false;

    public void cancel(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "205257142")) {
            change.ipc$dispatch("205257142", new Object[]{this});
            return;
        }

        // Cancellation cannot be undone, and nothing here resets the field.
        cancelled = true;
    }

    public boolean isCancelled(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1041294519")) {
            return (boolean) change.ipc$dispatch("1041294519", new Object[]{this});
        }

        return cancelled;
    }
}
