/*
 * Records wake lock holds reported through the aspect, keyed by each lock's hash code. From them
 * it keeps a running acquire count and the total time during which at least one hold was
 * outstanding. acquire and acquireTimeout go through recordAcquire. release and expiring timeouts
 * go through recordRelease, which removes a lock at zero holds and cancels its pending timeout
 * messages. A lock marked non-reference-counted loses all its holds on one release. getSnapshot
 * supplies the totals to the calculator, and onBackgroundCheck exposes the stacks of locks still
 * held.
 */
package me.ele.supply.battery.metrics.wakelock;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.supply.battery.metrics.NBatteryMetricsCore;
import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.util.NBatteryLog;

public class WakeLockMetricsCollector extends SystemMetricsCollector<WakeLockMetrics> {

    /**
     * Serves as the message what code for timed releases and as the selector for removing them;
     * the delay itself is the caller's timeout.
     */
    private static final int MAX_RELEASE_DELAY_MS = 10000;
    // hash codes of wake locks that are not reference counted
    private final Set<Integer> unrefCountedLocks = Collections.synchronizedSet(new HashSet<Integer>());
    // boxed hash codes used as message objects for timed releases, one instance per hash code
    private final Map<Integer, Integer> timeoutTokens = new ConcurrentHashMap<>(2);
    /**
     * Outstanding holds per lock hash code; an entry is removed when it reaches zero.
     */
    private final Map<Integer, Integer> lockCounts = new ConcurrentHashMap<>(2);
    /**
     * Stack of the latest acquire for each lock still held.
     */
    private final Map<Integer, String> lockStacks = new ConcurrentHashMap<>(2);

    /**
     * uptimeMillis when numActive last went from zero to one.
     */
    private long startTime;
    private long accumulatedDuration;
    private int count;
    /**
     * Holds outstanding across all locks.
     */
    private int numActive;

    private Handler releaseTimeoutHandler = new Handler(NBatteryMetricsCore.getInstance().getHandler().getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only timeout messages are handled; each releases one hold of the lock whose hash
            // code is in obj.
            if (msg.what == MAX_RELEASE_DELAY_MS) {
                int hashCode = (int) msg.obj;
                NBatteryLog.d("WakeLockMetrics", hashCode + " handleReleaseTimeout");
                recordRelease(hashCode);
            }
        }
    };

    @Override
    public WakeLockMetrics getSnapshot() {
        if (!isTurnOn()) {
            return null;

        }
        // startTime stays 0 until the first acquire, so no snapshot exists before any wake lock is
        // taken.
        if (startTime == 0) {
            return null;
        }
        WakeLockMetrics metrics = new WakeLockMetrics();
        metrics.count = count;
        metrics.durationMs = getTotalDuration();
        recordStack(metrics);
        return metrics;
    }

    public void setReferenceCounted(Object lock, boolean refCounted) {
        if (!isEnable()) {
            return;
        }
        // Only a switch to non-reference-counted is recorded; passing true never removes a lock
        // from the set.
        if (lock == null || refCounted) {
            return;
        }
        int hashCode = lock.hashCode();
        logMethodCall(hashCode + " setReferenceCounted");
        unrefCountedLocks.add(hashCode);
    }

    public void acquire(Object lock) {
        if (!isEnable()) {
            return;
        }
        if (lock == null) {
            return;
        }
        int hashCode = lock.hashCode();
        recordAcquire(hashCode, hashCode + " acquire");

    }

    public void acquireTimeout(Object lock, long ms) {
        if (!isEnable()) {
            return;
        }
        if (lock == null) {
            return;
        }
        int hashCode = lock.hashCode();
        recordAcquire(hashCode, hashCode + " acquireTimeout:" + ms);
        Message msg = Message.obtain();
        msg.what = MAX_RELEASE_DELAY_MS;
        // Reusing the same Integer object per hash code lets removeMessages, which compares obj by
        // identity, find these messages.
        msg.obj = timeoutToken(hashCode);
        // The timeout is recorded as a delayed release. It is cancelled when the last hold of
        // the lock is released.
        releaseTimeoutHandler.sendMessageDelayed(msg, ms);
    }

    public void release(Object lock) {
        if (!isEnable()) {
            return;
        }
        if (lock == null) {
            logMethodCall("release");
            return;
        }
        int hashCode = lock.hashCode();
        logMethodCall(hashCode + " release");
        recordRelease(hashCode);
    }

    /**
     * Adds one hold; the stored stack replaces any earlier one for the same lock.
     */
    private synchronized void recordAcquire(int hashCode, String reason) {
        String stack = getMethodCallStack();
        addRecordStack(stack);
        logMethodCall(reason, stack);
        lockStacks.put(hashCode, stack);
        Integer count = lockCounts.get(hashCode);
        if (count == null) {
            lockCounts.put(hashCode, 1);
        } else {
            lockCounts.put(hashCode, count + 1);
        }

        // The period starts only on the first outstanding hold; e.g. locks acquired at 100 and 300
        // ms and both released at 900 ms add 800 ms once.
        if (numActive == 0) {
            startTime = SystemClock.uptimeMillis();
        }
        this.count++;
        numActive++;
    }

    private synchronized void recordRelease(int hashCode) {
        // A non-reference-counted lock drops all its holds at once; e.g. three acquires then one
        // release subtract 3 from numActive.
        if (unrefCountedLocks.contains(hashCode)) {
            lockStacks.remove(hashCode);
            Integer count = lockCounts.remove(hashCode);
            // A release with no recorded holds changes nothing.
            if (count == null) {
                return;
            }
            numActive -= count;
            removeTimedReleases(hashCode);
            ensureStackCounts();
            return;
        }

        Integer count = lockCounts.get(hashCode);
        if (count != null) {
            Integer result;
            // The last hold removes the lock's entries and cancels its pending timed releases;
            // earlier releases only decrement.
            if ((result = count - 1) == 0) {
                lockStacks.remove(hashCode);
                lockCounts.remove(hashCode);
                removeTimedReleases(hashCode);
            } else {
                lockCounts.put(hashCode, result);
            }
            numActive -= 1;
            ensureStackCounts();
        }
    }

    /**
     * Returns the one boxed token for this hash code, creating it on first use.
     */
    private synchronized Integer timeoutToken(int hashCode) {
        Integer token = timeoutTokens.get(hashCode);
        if (token == null) {
            token = hashCode;
            timeoutTokens.put(hashCode, token);
        }
        return token;
    }

    /**
     * Drops the token and removes every queued timeout message tied to it; a later acquireTimeout
     * creates a new token.
     */
    private synchronized void removeTimedReleases(int hashCode) {
        Integer token = timeoutTokens.remove(hashCode);
        if (token != null) {
            releaseTimeoutHandler.removeMessages(MAX_RELEASE_DELAY_MS, token);
        }
    }

    // adds the elapsed active time once no wake lock is held any more
    private void ensureStackCounts() {
        if (numActive == 0) {
            accumulatedDuration += SystemClock.uptimeMillis() - startTime;
        }
    }

    /**
     * Closed periods plus the open one, if any; e.g. 800 ms accumulated and a lock held for the
     * last 50 ms gives 850.
     */
    public synchronized long getTotalDuration() {
        return accumulatedDuration + (numActive > 0
                ? SystemClock.uptimeMillis() - startTime
                : 0);
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> bundle) {
        // Nothing is added to the bundle when no lock is held.
        if (lockStacks.isEmpty()) {
            return;
        }
        List<String> stackList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : lockStacks.entrySet()) {
            stackList.add(entry.getValue());
            NBatteryLog.d(getTag(), "onBackgroundCheck stack==>" + entry.getValue());
        }
        bundle.put("wakelock", stackList);
    }

    @Override
    public String getTag() {
        return "WakeLockMetrics";
    }
}
