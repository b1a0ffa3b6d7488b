/*
 * Counts requests and accumulates active time for one location provider, treating overlapping
 * listener requests as one active interval. The methods that change the counters are synchronized
 * on the record.
 */
package me.ele.supply.battery.metrics.location;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;
import me.ele.supply.battery.util.NBatteryUtil;

public class LocationRecord {
    /**
     * Keys, which are listener hash codes, with an open request; a key is added once and removed
     * on removal or on location delivery.
     */
    public final Set<Integer> requestSet = new HashSet<Integer>();

    // number of listeners currently requesting updates
    private int activeCount;

    public long startTime;

    public long duration;

    public int count;

    public final Map<Integer, String> activeStackMap = new ConcurrentHashMap<Integer, String>();

    public Map<String, Integer> recordStackMap = new ConcurrentHashMap<String, Integer>();

    public synchronized void requestUpdateImpl(String method, int key) {
        // A repeated request from a listener that is already active is ignored, so it neither adds
        // to count nor raises activeCount.
        if (requestSet.contains(key)) {
            return;
        }
        String stack = NBatteryUtil.getMethodCallStack();
        NBatteryLog.d("LocationMetrics", method, stack);
        if (!TextUtils.isEmpty(stack)) {
            activeStackMap.put(key, stack);
            recordStack(stack);
        }
        requestSet.add(key);
        // The clock starts only when the first listener becomes active. With requests at 0 and 100
        // ms and removals at 300 and 500 ms, 500 ms is added to duration.
        if (activeCount == 0) {
            startTime = SystemClock.uptimeMillis();
        }
        count++;
        activeCount++;
    }

    public synchronized void removeUpdateImpl(int key) {
        boolean removed = requestSet.remove(key);
        activeStackMap.remove(key);
        if (removed) {
            activeCount--;
            if (activeCount == 0) {
                duration += SystemClock.uptimeMillis() - startTime;
            }
        }
    }

    public synchronized long getTotalDuration() {
        // Includes the still-open interval, so a reading taken while a listener is active grows
        // without any removal.
        return duration + (activeCount > 0 ? (SystemClock.uptimeMillis() - startTime) : 0);
    }

    private void recordStack(String stack) {
        if (!NBatterySwitch.recordCallStack || TextUtils.isEmpty(stack)) {
            return;
        }
        Integer value = recordStackMap.get(stack);
        if (value == null) {
            recordStackMap.put(stack, 1);
        } else {
            recordStackMap.put(stack, ++value);
        }
    }
}
