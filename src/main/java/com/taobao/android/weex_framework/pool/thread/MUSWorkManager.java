package com.taobao.android.weex_framework.pool.thread;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.util.MUSLog;

/**
 * Shares a small fixed set of lazily started HandlerThreadEx workers among callers, balancing by a
 * per-thread counter of current users. acquireThread picks the least loaded slot,
 * acquireGlobalSingleThread always uses slot 0, and releaseThread decrements the slot recorded in
 * the thread's id. Public methods synchronize on the manager, so the counters and thread slots
 * change under one lock.
 */
public class MUSWorkManager {
    private static transient IpChange $ipChange;
    private static final int MAX_THREAD_COUNT = 4;

    private static final String THREAD_NAME = "Weex_";

    /**
     * Running sum of all threadPayload entries, kept in step by the acquire and release methods.
     */
    private int totalPayload = 0;
    private final HandlerThreadEx[] threads;
    /**
     * Number of current acquirers per slot, parallel to threads.
     */
    private final int[] threadPayload;

    /**
     * Holder idiom: the class loads, and so creates the instance, only on the first getInstance
     * call, and class initialization makes that creation happen once.
     */
    private static final class Holder {
        private static final MUSWorkManager INSTANCE = new MUSWorkManager();
    }

    public MUSWorkManager() {
        int cores = Runtime.getRuntime().availableProcessors();
        if (cores > MAX_THREAD_COUNT) {
            // 最多使用 4 个线程。
            cores = MAX_THREAD_COUNT;
        }

        // Example: 8 cores are capped to 4. At API 23 or lower this becomes (4+1)/2 = 2 threads,
        // and 3 cores become (3+1)/2 = 2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // 6.0 及以下版本线程数减半（向上取整）。
            cores = (cores + 1) / 2;
        }

        if (cores < 1) {
            cores = 1;
        }

        threads = new HandlerThreadEx[cores];
        threadPayload = new int[threads.length];
    }

    public synchronized HandlerThreadEx acquireThread() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1834469955")) {
            return (HandlerThreadEx) change.ipc$dispatch("-1834469955", new Object[]{this});
        }

        int minPayload = threadPayload[0];
        int miniThread = 0;
        // Strict less-than keeps the lowest index on ties. For example, payloads [2,1,1] pick slot
        // 1.
        for (int i = 0, s = threadPayload.length; i < s; ++i) {
            if (threadPayload[i] < minPayload) {
                minPayload = threadPayload[i];
                miniThread = i;
            }
        }
        threadPayload[miniThread]++;
        totalPayload++;

        return ensureThread(miniThread);
    }

    public synchronized HandlerThreadEx acquireGlobalSingleThread() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1054434930")) {
            return (HandlerThreadEx) change.ipc$dispatch("1054434930", new Object[]{this});
        }

        // Always slot 0, so every caller shares one thread. It is still counted, so it must be
        // paired with releaseThread.
        threadPayload[0]++;
        totalPayload++;
        return ensureThread(0);
    }

    public synchronized void releaseThread(HandlerThreadEx thread) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1636859436")) {
            change.ipc$dispatch("-1636859436", new Object[]{this, thread});
            return;
        }

        int miniThead = thread.getThreadId();
        // Ids outside the array leave the counters unchanged. Release does not stop the thread,
        // which stays cached for reuse.
        if (miniThead >= 0 && miniThead < this.threadPayload.length) {
            threadPayload[miniThead]--;
            totalPayload--;
        }
    }

    private HandlerThreadEx ensureThread(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1438393570")) {
            return (HandlerThreadEx) change.ipc$dispatch("-1438393570", new Object[]{this, index});
        }

        // Each slot's thread is created once and then reused. Callers hold the manager lock, so
        // two threads cannot be created for the same index.
        if (threads[index] != null) {
            return threads[index];
        }
        if (MUSLog.isOpen()) {
            MUSLog.d("MUSThreadPool start: " + index);
        }
        HandlerThreadEx thread = new HandlerThreadEx(THREAD_NAME + index);
        // The index is stored as the thread id so that releaseThread can find which counter to
        // decrement.
        thread.setThreadId(index);
        threads[index] = thread;
        return thread;
    }

    public synchronized void preInitThread() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1952589448")){
            change.ipc$dispatch("1952589448", new Object[]{this});
            return;
        }
        // Starts every slot up front so that later acquires do not pay thread startup. Payload
        // counters are not changed.
        for (int i = 0; i < threads.length; i++) {
            ensureThread(i);
        }
    }

    public static MUSWorkManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1779650508")) {
            return (MUSWorkManager) change.ipc$dispatch("1779650508", new Object[0]);
        }
        return Holder.INSTANCE;
    }
}
