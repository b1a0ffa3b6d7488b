/*
 * Holds cumulative WiFi scan count, duration and call stacks, and diffs two readings into a delta.
 */
package me.ele.supply.battery.metrics.wifi;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class WifiMetrics extends SystemMetrics<WifiMetrics> {
    public int count;
    public long durationMs;
    @Override
    public WifiMetrics diff(WifiMetrics old) {
        // With no earlier reading, the current totals are returned unchanged as the delta.
        if (old == null) {
            return this;
        }
        WifiMetrics diff = new WifiMetrics();
        diff.count = this.count - old.count;
        diff.durationMs = this.durationMs - old.durationMs;
        diff.stackList = this.stackList;
        return diff;
    }

}
