/*
 * Turns the change in WiFi scan totals since the previous calculation into energy, and writes
 * count, duration, mAh and call stacks into the result record.
 */
package me.ele.supply.battery.metrics.wifi;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class WifiMetricsCalculator extends SystemMetricsCalculator<WifiMetricsCollector, WifiMetrics> {

    /**
     * Scan current in mA, taken from the power profile with fallbacks and read once per calculator
     * instance.
     */
    private double wifiScanPower = NPowerProfileProxy.getWifiScan();

    public WifiMetricsCalculator() {
        NBatteryLog.d("WifiMetrics", "wifiPowerScan:" + wifiScanPower);
    }

    @Override
    public void calculatorPower(NBatterySlipper rs, WifiMetricsCollector metricsCollector) {
        if (!mTurnOn) {
            return;
        }
        if (metricsCollector == null) {
            return;
        }
        WifiMetrics snapshot = metricsCollector.getSnapshot();
        if (snapshot == null) {
            return;
        }
        // On the first call there is no last snapshot, so the whole cumulative total is charged to
        // this interval.
        WifiMetrics diff = snapshot.diff(lastSnapshot);
        rs.wifiScanCount = diff.count;
        rs.wifiScanDurationMs = diff.durationMs;
        // ms * mA -> mAh
        rs.wifiScanPowerMah = diff.durationMs * wifiScanPower / 3.6E06;
        rs.addCallStack("wifiScan", diff.stackList);
        NBatteryLog.d(metricsCollector.getTag(),
                "count=" + rs.wifiScanCount + ",durationMs=" + rs.wifiScanDurationMs
                        + ",powerMah=" + rs.wifiScanPowerMah);
        // The baseline is stored only after a full calculation, so an early return keeps the
        // previous baseline.
        lastSnapshot = snapshot;
        diffSnapshot = diff;
    }
}
