package me.ele.supply.battery.metrics.cpu;

import me.ele.supply.battery.metrics.core.SystemMetrics;

/**
 * CPU time of the app's process, in clock ticks.
 */
public class CpuMetrics extends SystemMetrics<CpuMetrics> {
    public long jiffies;

    @Override
    public CpuMetrics diff(CpuMetrics old) {
        if (old == null) {
            return this;
        }
        CpuMetrics d = new CpuMetrics();
        d.jiffies = Math.max(0, jiffies - old.jiffies);
        return d;
    }
}
