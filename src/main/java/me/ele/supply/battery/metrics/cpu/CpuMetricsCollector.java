package me.ele.supply.battery.metrics.cpu;

import android.os.Process;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;

/**
 * Reads the process's CPU time from /proc while collection is on.
 */
public class CpuMetricsCollector extends SystemMetricsCollector<CpuMetrics> {

    @Override
    public CpuMetrics getSnapshot() {
        if (!isTurnOn()) {
            return null;
        }
        ProcStatUtil.ProcStat stat = ProcStatUtil.of(Process.myPid());
        if (stat == null) {
            return null;
        }
        CpuMetrics metrics = new CpuMetrics();
        metrics.jiffies = stat.getJiffies();
        return metrics;
    }

    @Override
    public String getTag() {
        return "CpuMetrics";
    }
}
