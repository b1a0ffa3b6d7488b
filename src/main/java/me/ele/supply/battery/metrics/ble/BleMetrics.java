/*
 * A BLE scan snapshot whose diff subtracts scan count and duration from an earlier one, while the
 * call-stack list is carried over from the current snapshot unchanged; a null earlier snapshot
 * returns this.
 */
package me.ele.supply.battery.metrics.ble;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class BleMetrics extends SystemMetrics<BleMetrics> {

    public int bleScanCount;
    public long bleScanDurationMs;


    @Override
    public BleMetrics diff(BleMetrics lastSnapshot) {
        if (lastSnapshot == null) {
            return this;
        }
        BleMetrics bleMetrics = new BleMetrics();
        bleMetrics.bleScanCount = this.bleScanCount - lastSnapshot.bleScanCount;
        bleMetrics.bleScanDurationMs = this.bleScanDurationMs - lastSnapshot.bleScanDurationMs;
        bleMetrics.stackList = this.stackList;
        return bleMetrics;
    }
}
