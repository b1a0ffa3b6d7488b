/*
 * Wraps a task with a priority so the shared pool's priority queue can order it, and recycles
 * wrappers through a small shared pool. obtain hands out a recycled or new wrapper; run executes
 * the task, clears the fields and returns the wrapper, so nothing may touch it once queued.
 */
package me.ele.napos.utils.thread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 获取带执行优先级的Runnable
 */

public class PriorityRunnable implements Comparable<PriorityRunnable>, Runnable {
    private static transient IpChange $ipChange;
    Runnable runnable;
    int priority;

    @Override
    public void run() {
        IpChange ipChange = PriorityRunnable.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1719673360")) {
            ipChange.ipc$dispatch("1719673360", new Object[]{this});
            return;
        }
        //执行任务
        runnable.run();
        // Clearing drops the task reference before reuse; if the task throws, these lines and the
        // release are skipped and the wrapper is simply not reused.
        runnable = null;
        priority = 0;
        //放入对象池
        pool.release(this);
    }

    /**
     * For priorities 10 and 5 the result for 10 is negative, so it sorts first.
     */
    @Override
    public int compareTo(PriorityRunnable another) {
        IpChange ipChange = PriorityRunnable.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-832488117")) {
            return ((Integer) ipChange.ipc$dispatch("-832488117", new Object[]{this, another})).intValue();
        }
        //根据优先级排序,先执行priority更大的
        return another.priority - priority;
    }

    private static PriorityRunnablePool pool = new PriorityRunnablePool();

    public static PriorityRunnable obtain() {
        IpChange ipChange = PriorityRunnable.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "509144521")) {
            return (PriorityRunnable) ipChange.ipc$dispatch("509144521", new Object[0]);
        }
        PriorityRunnable runnable = pool.acquire();
        if (runnable == null) {
            runnable = new PriorityRunnable();
        }
        return runnable;
    }
}
