/*
 * Snapshot of wake lock totals (hold count and held duration), whose diff gives the change since
 * an earlier snapshot.
 */
package me.ele.supply.battery.metrics.wakelock;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class WakeLockMetrics extends SystemMetrics<WakeLockMetrics> {
    public long durationMs;
    public int count;

    @Override
    public WakeLockMetrics diff(WakeLockMetrics lastEvent) {
        // With no earlier snapshot, the totals themselves are the change.
        if (lastEvent == null){
            return this;
        }
        WakeLockMetrics diff = new WakeLockMetrics();
        diff.count = count - lastEvent.count;
        diff.durationMs = durationMs - lastEvent.durationMs;
        // Stacks are not subtracted; the diff carries this snapshot's list.
        diff.stackList = stackList;
        return diff;
    }

}
