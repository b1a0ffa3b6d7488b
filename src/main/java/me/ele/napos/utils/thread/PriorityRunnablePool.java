/*
 * Keeps up to six spare PriorityRunnable objects in a thread-safe pool. release returns false when
 * the pool is full, and also turns the exception SynchronizedPool throws for an object already
 * pooled into false, so callers never see it.
 */
package me.ele.napos.utils.thread;

import androidx.core.util.Pools;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PriorityRunnablePool extends Pools.SynchronizedPool<PriorityRunnable> {
    private static transient IpChange $ipChange;

    PriorityRunnablePool() {
        super(6);
    }

    @Override
    public boolean release(PriorityRunnable element) {
        IpChange ipChange = PriorityRunnablePool.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93400049")) {
            return ((Boolean) ipChange.ipc$dispatch("93400049", new Object[]{this, element})).booleanValue();
        }
        try {
            return super.release(element);
        } catch (Exception e) {
            return false;
        }
    }
}
