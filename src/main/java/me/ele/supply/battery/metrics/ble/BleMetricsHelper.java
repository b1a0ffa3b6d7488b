/*
 * Static entry points that forward each Bluetooth scan and discovery event to the collector
 * registered under the "BleMetrics" tag, the value BleMetricsCollector.getTag returns; a null
 * lookup turns the call into a no-op.
 */
package me.ele.supply.battery.metrics.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class BleMetricsHelper {

    /**
     * The collector is looked up again on every call, so no reference is held between calls.
     */
    public static void startScan(ScanSettings settings, ScanCallback callback) {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.startScan(settings, callback);
        }
    }

    /**
     * Pass the same callback object given to startScan, since the collector matches the pair by
     * hashCode.
     */
    public static void stopScan(ScanCallback callback) {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.stopScan(callback);
        }
    }


    public static void startLeScan(BluetoothAdapter.LeScanCallback callback) {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.startLeScan(callback);
        }
    }


    public static void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.stopLeScan(callback);
        }
    }


    public static void startDiscover() {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.startDiscover();
        }
    }


    /**
     * Discovery is counted without a key, so each cancel closes one outstanding start regardless
     * of which caller began it.
     */
    public static void cancelDiscover() {
        BleMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("BleMetrics", BleMetricsCollector.class);
        if (collector != null) {
            collector.cancelDiscover();
        }
    }
}
