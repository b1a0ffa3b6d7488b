/*
 * Converts BLE scan deltas into an energy estimate: each round takes a collector snapshot, diffs
 * it with the previous one, writes count, duration, mAh and call stacks to the slipper, then keeps
 * both snapshots.
 */
package me.ele.supply.battery.metrics.ble;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class BleMetricsCalculator extends SystemMetricsCalculator<BleMetricsCollector, BleMetrics> {

    /**
     * Current draw used for scanning, fixed once in the constructor from the power profile.
     */
    private double blePowerRate = 0;

    public BleMetricsCalculator() {
        blePowerRate = calcBluetoothPower();
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, BleMetricsCollector collector) {
        if (!mTurnOn) {
            return;
        }
        if (collector != null) {
            BleMetrics snapshot = collector.getSnapshot();
            if (snapshot == null) {
                return;
            }
            BleMetrics diffData = snapshot.diff(lastSnapshot);
            slipper.bleScanCount = diffData.bleScanCount;
            slipper.bleScanDurationMs = diffData.bleScanDurationMs;
            // mA * ms -> mAh
            slipper.blePowerMah = diffData.bleScanDurationMs * blePowerRate / (1000 * 60 * 60);
            slipper.addCallStack("ble", diffData.stackList);
            NBatteryLog.d(collector.getTag(), "count=" + slipper.bleScanCount + ",durationMs=" + slipper.bleScanDurationMs + ",powerMah=" + slipper.blePowerMah);
            // lastSnapshot holds cumulative totals, so the next diff yields only what happened
            // after this round.
            lastSnapshot = snapshot;
            diffSnapshot = diffData;
        }
    }

    private double calcBluetoothPower() {
        double retValue;
        double bluetoothRx;
        double bluetoothTx;
        bluetoothTx = NPowerProfileProxy.getBluetoothTx();
        bluetoothRx = NPowerProfileProxy.getBluetoothRx();
        // Average of transmit and receive draw, e.g. 10 and 6 give 8.
        retValue = (bluetoothTx + bluetoothRx) / 2;
        NBatteryLog.d("BleMetrics", "bluetoothTx:" + bluetoothTx + ",bluetoothRx:" + bluetoothRx + ",retValue:" + retValue);
        return retValue;
    }
}
