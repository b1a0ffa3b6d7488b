package me.ele.supply.battery.metrics.cpu;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

/**
 * Charges the process's CPU time since the last round at the profile's active CPU current.
 */
public class CpuMetricsCalculator extends SystemMetricsCalculator<CpuMetricsCollector, CpuMetrics> {
    /** Linux counts CPU time in ticks of 10 ms (USER_HZ 100). */
    static final long MS_PER_JIFFY = 10;

    private final double cpuActivePower = NPowerProfileProxy.getCpuActive();

    @Override
    public void calculatorPower(NBatterySlipper rs, CpuMetricsCollector metricsCollector) {
        if (!mTurnOn || metricsCollector == null) {
            return;
        }
        CpuMetrics snapshot = metricsCollector.getSnapshot();
        if (snapshot == null) {
            return;
        }
        CpuMetrics diff = snapshot.diff(lastSnapshot);
        rs.cpuTimeMs = diff.jiffies * MS_PER_JIFFY;
        // ms * mA -> mAh
        rs.cpuPowerMah = rs.cpuTimeMs * cpuActivePower / 3.6E06;
        NBatteryLog.d(metricsCollector.getTag(), "cpuTimeMs=" + rs.cpuTimeMs + ",powerMah=" + rs.cpuPowerMah);
        lastSnapshot = snapshot;
        diffSnapshot = diff;
    }
}
