/*
 * Counts WiFi scan requests and times each scan from a successful request to the next scan-results
 * broadcast. startScan, fed by the call hook, bumps the counter, records the caller's stack and
 * starts a timer when no scan is pending. The registered receiver then stops the timer and adds
 * the elapsed time to the total. getSnapshot gives the calculator the running totals, and
 * onBackgroundCheck hands over stacks of scans requested in the background. The receiver is
 * registered at construction and on turn-on, and unregistered on turn-off.
 */
package me.ele.supply.battery.metrics.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.supply.battery.NBattery;
import me.ele.supply.battery.metrics.NBatteryMetricsCore;
import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.util.NBatteryLog;

public class WifiMetricsCollector extends SystemMetricsCollector<WifiMetrics> {
    private int scanCount;
    private long totalScanDuration;
    private long scanStartTime;
    /**
     * Counts successful requests since the last results broadcast; above zero means a scan is
     * being timed.
     */
    private int scanDepth;
    /**
     * Holds stacks of background scan requests, without duplicates, until the next background
     * check drains them.
     */
    private List<String> pendingStacks = new CopyOnWriteArrayList<>();
    private boolean receiverRegistered;
    private BroadcastReceiver scanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results that arrive before any successful request, or with no request pending, are
            // not timed.
            if (scanStartTime == 0) {
                return;
            }
            if (scanDepth == 0) {
                return;
            }
            boolean updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            long scanDuration = SystemClock.uptimeMillis() - scanStartTime;
            NBatteryLog.d(getTag(), updated + "扫描回调耗时:" + scanDuration + "ms");
            totalScanDuration += scanDuration;
            NBatteryLog.d(getTag(), "扫描总耗时:" + totalScanDuration + "ms");
            // One broadcast closes all overlapping requests at once. scanStartTime stays set,
            // which marks that a scan has happened.
            scanDepth = 0;
        }
    };
    public WifiMetricsCollector(Context context) {
        registerScanResultReceiver(context);
    }

    private void registerScanResultReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(scanResultReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public WifiMetrics getSnapshot() {
        if (!isTurnOn()) {
            return null;
        }
        // Returns no snapshot until the first successful scan, because scanStartTime is only set
        // there.
        if (scanStartTime == 0) {
            return null;
        }
        WifiMetrics metrics = new WifiMetrics();
        metrics.count = scanCount;
        metrics.durationMs =  getTotalDuration();
        recordStack(metrics);
        return metrics;
    }

    @Override
    public void onTurnOn() {
        super.onTurnOn();
        if (!receiverRegistered) {
            registerScanResultReceiver(NBattery.getContext());
        }
    }

    @Override
    public void onTurnOff() {
        super.onTurnOff();
        // The flag is cleared so a repeated turn-off does not unregister twice. Turning on again
        // re-registers.
        if (receiverRegistered) {
            NBattery.getContext().unregisterReceiver(scanResultReceiver);
            receiverRegistered = false;
        }
    }

    public void startScan(boolean success) {
        if (!isEnable()) {
            return;
        }
        String trace = getMethodCallStack();
        addRecordStack(trace);
        logMethodCall("startScan " + success, trace);
        if (!TextUtils.isEmpty(trace)) {
            Boolean fg = NBatteryMetricsCore.getInstance().getLastFg();
            // Only a known background state counts; a null foreground flag records nothing.
            if (fg != null && !fg && !pendingStacks.contains(trace)) {
                pendingStacks.add(trace);
            }
        }
        if (success) {
            // Overlapping requests keep the first start time, so timing runs from the earliest
            // pending request.
            if (scanDepth == 0) {
                scanStartTime = SystemClock.uptimeMillis();
            }
            scanDepth++;
        }
        // Every request is counted whether or not it succeeded; only successful ones are timed.
        scanCount++;
    }

    public long getTotalDuration() {
        long now;
        // Includes a scan still in progress. For example, a total of 300 ms with a scan pending
        // since 1000 and now at 1500 gives 800.
        return totalScanDuration + (scanDepth > 0 ? (now = SystemClock.uptimeMillis()) - scanStartTime : 0L);
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> map) {
        if (pendingStacks.isEmpty()) {
            return;
        }
        List<String> stacks = new ArrayList<>();
        for (String s : pendingStacks) {
            stacks.add(s);
            NBatteryLog.d(getTag(), "onBackgroundCheck stack==>" + s);
        }
        map.put("wifiScan", stacks);
        // The copied stacks are removed after copying so each stack is reported once. The
        // copy-on-write list lets startScan add stacks during iteration.
        pendingStacks.removeAll(stacks);
    }

    @Override
    public String getTag() {
        return "WifiMetrics";
    }
}
