/*
 * Static bridge from the aspect's advice to the registered WakeLockMetricsCollector. Each method
 * looks up the collector on every call and forwards the lock and arguments. Nothing happens when
 * the lookup returns null.
 */
package me.ele.supply.battery.metrics.wakelock;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class WakeLockMetricsHelper {

    public static void setReferenceCounted(Object lock, boolean refCounted) {
        // The key string equals WakeLockMetricsCollector.getTag; the other methods repeat the same
        // lookup.
        WakeLockMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("WakeLockMetrics", WakeLockMetricsCollector.class);
        if (collector != null) {
            collector.setReferenceCounted(lock, refCounted);
        }
    }

    public static void acquire(Object lock) {
        WakeLockMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("WakeLockMetrics", WakeLockMetricsCollector.class);
        if (collector != null) {
            collector.acquire(lock);
        }
    }

    /**
     * timeout is forwarded unchanged and becomes the delay of the collector's timed release.
     */
    public static void acquireTimeout(Object lock, long timeout) {
        WakeLockMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("WakeLockMetrics", WakeLockMetricsCollector.class);
        if (collector != null) {
            collector.acquireTimeout(lock, timeout);
        }
    }

    public static void release(Object lock) {
        WakeLockMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("WakeLockMetrics", WakeLockMetricsCollector.class);
        if (collector != null) {
            collector.release(lock);
        }
    }

}
