/*
 * Counts Bluetooth scans and discovery runs reported through its start and stop methods and
 * measures how long at least one was active, so overlapping scans are not double-counted. Starts
 * and stops go through synchronized helpers that share scanCount, activeScanCount,
 * accumulatedDurationMs and activeStartMs; getSnapshot reads the cumulative totals. LE scans are
 * keyed by callback hash, so each stop must pass the same callback object as its start, while
 * discovery runs are counted without a key. Call stacks of scans still running are kept per
 * callback and reported on a background check.
 */
package me.ele.supply.battery.metrics.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.util.NBatteryLog;

public class BleMetricsCollector extends SystemMetricsCollector<BleMetrics> {

    private int scanCount;
    /**
     * Number of scans and discovery runs currently running; activeStartMs is reset only when this
     * rises from zero, and time is added to accumulatedDurationMs only when it falls back to zero.
     * Example: scan A runs 0 to 10 s and scan B 5 to 20 s, giving 20 s, not 25.
     */
    private int activeScanCount;
    private long accumulatedDurationMs;
    private long activeStartMs;
    // scan callbacks are tracked by their hash codes
    private final Set<Integer> scanCallbackIds = new HashSet<>();
    /**
     * Concurrent because onBackgroundCheck iterates it without taking the lock that guards the
     * other fields.
     */
    private final Map<Integer, String> callStacksById = new ConcurrentHashMap<>();


    @Override
    public BleMetrics getSnapshot() {
        if (!isTurnOn()) {
            return null;
        }
        // activeStartMs stays zero until the first scan or discovery begins, so nothing is
        // reported before then.
        if (activeStartMs == 0) {
            return null;
        }
        BleMetrics bleMetrics = new BleMetrics();
        bleMetrics.bleScanCount = scanCount;
        bleMetrics.bleScanDurationMs = getTotalDuration();
        recordStack(bleMetrics);
        return bleMetrics;
    }

    public void startScan(ScanSettings settings, ScanCallback callback) {
        if (!isEnable()) {
            return;
        }
        beginScan("startScan", callback.hashCode());
    }

    public void stopScan(ScanCallback callback) {
        if (!isEnable()) {
            return;
        }
        logMethodCall("stopScan");
        endScan(callback.hashCode());
    }

    public void startLeScan(BluetoothAdapter.LeScanCallback callback) {
        if (!isEnable()) {
            return;
        }
        beginScan("startLeScan", callback.hashCode());
    }

    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        if (!isEnable()) {
            return;
        }
        logMethodCall("stopLeScan");
        endScan(callback.hashCode());
    }

    private synchronized void beginScan(String method, int callbackHash) {
        // A callback already running is ignored, so a repeated start neither counts again nor
        // raises the active count.
        if (scanCallbackIds.contains(callbackHash)) {
            return;
        }
        String appendMethod = getMethodCallStack();
        logMethodCall(appendMethod, method);
        if (!TextUtils.isEmpty(appendMethod)) {
            callStacksById.put(callbackHash, appendMethod);
            addRecordStack(appendMethod);
        }
        scanCallbackIds.add(callbackHash);
        if (activeScanCount == 0) {
            activeStartMs = SystemClock.uptimeMillis();
        }
        scanCount++;
        activeScanCount++;
    }

    private synchronized void endScan(int callbackHash) {
        boolean removed = scanCallbackIds.remove(callbackHash);
        callStacksById.remove(callbackHash);
        // Unknown or already-stopped callbacks change nothing, keeping activeScanCount from going
        // below zero.
        if (removed) {
            activeScanCount--;
            if (activeScanCount == 0) {
                accumulatedDurationMs += SystemClock.uptimeMillis() - activeStartMs;
            }
        }
    }

    public void startDiscover() {
        if (!isEnable()) {
            return;
        }
        String appendMethod = getMethodCallStack();
        logMethodCall("startDiscover", appendMethod);
        if (!TextUtils.isEmpty(appendMethod)) {
            addRecordStack(appendMethod);
        }
        ensureStackCounts();
    }

    private synchronized void ensureStackCounts() {
        if (activeScanCount == 0) {
            activeStartMs = SystemClock.uptimeMillis();
        }
        scanCount++;
        activeScanCount++;
    }

    public void cancelDiscover() {
        if (!isEnable()) {
            return;
        }
        String appendMethod = getMethodCallStack();
        logMethodCall("cancelDiscover", appendMethod);
        if (!TextUtils.isEmpty(appendMethod)) {
            addRecordStack(appendMethod);
        }
        endDiscover();
    }

    private synchronized void endDiscover() {
        // Discovery has no key, so an extra cancel is absorbed by this check rather than driving
        // the count negative.
        if (activeScanCount > 0) {
            activeScanCount--;
            if (activeScanCount == 0) {
                accumulatedDurationMs += SystemClock.uptimeMillis() - activeStartMs;
            }
        }
    }

    public synchronized long getTotalDuration() {
        // Adds the still-open interval so a snapshot taken mid-scan includes time not yet folded
        // into accumulatedDurationMs.
        long active = activeScanCount > 0 ? SystemClock.uptimeMillis() - activeStartMs : 0;
        return accumulatedDurationMs + active;
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> extra) {
        if (callStacksById.isEmpty()) {
            return;
        }
        List<String> stackList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : callStacksById.entrySet()) {
            stackList.add(entry.getValue());
            NBatteryLog.d(getTag(), "onBackgroundCheck stack==>" + entry.getValue());
        }
        // Lists only stacks of LE scans still open; discovery stacks are never stored in
        // callStacksById.
        extra.put("ble", stackList);
    }

    @Override
    public String getTag() {
        return "BleMetrics";
    }

}
