/*
 * Converts the change in wake lock totals between successive collector snapshots into slipper
 * fields. It writes the hold count, the held milliseconds and an estimated charge in mAh based on
 * the CPU idle current from the power profile.
 */
package me.ele.supply.battery.metrics.wakelock;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class WakeLockMetricsCalculator extends SystemMetricsCalculator<WakeLockMetricsCollector, WakeLockMetrics> {
    private double cpuIdlePowerMa;

    public WakeLockMetricsCalculator() {
        cpuIdlePowerMa = NPowerProfileProxy.getCpuIdle();
        NBatteryLog.d("WakeLockMetrics", "wakelockMa:" + cpuIdlePowerMa);
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, WakeLockMetricsCollector collector) {
        // When switched off or when no snapshot exists yet, the slipper is left untouched and
        // lastSnapshot is not advanced.
        if (!mTurnOn || collector == null) {
            return;
        }

        WakeLockMetrics snapshot = collector.getSnapshot();
        if (snapshot == null) {
            return;
        }
        WakeLockMetrics diffSnapshot = snapshot.diff(lastSnapshot);
        // 比较当前状态
        slipper.wakeLockCount = diffSnapshot.count;
        slipper.wakeLockDurationMs = diffSnapshot.durationMs;
        // Charge is ms times mA divided by 3,600,000 ms per hour; e.g. 7,200,000 ms at 10 mA gives
        // 20 mAh.
        slipper.wakeLockPowerMah = diffSnapshot.durationMs * cpuIdlePowerMa / 3600000;
        slipper.addCallStack("wakelock", diffSnapshot.stackList);
        NBatteryLog.d(collector.getTag(), "count=" + slipper.wakeLockCount + ",durationMs="
                + slipper.wakeLockDurationMs + ",powerMah=" + slipper.wakeLockPowerMah);
        // Keeping this snapshot makes the next call report only what happened after it.
        lastSnapshot = snapshot;
        this.diffSnapshot = diffSnapshot;
    }
}
