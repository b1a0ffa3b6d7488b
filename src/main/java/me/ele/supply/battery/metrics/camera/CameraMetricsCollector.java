/*
 * Tracks how often and for how long the camera is open, counting nested opens so that overlapping
 * sessions are timed as a single span. Each open raises openCount and openDepth, and the clock
 * starts only when the depth was zero. Each release lowers the depth and adds the elapsed span
 * once the depth returns to zero. getSnapshot combines finished spans with any span still running,
 * and onBackgroundCheck reports the stack of the latest open while it is still pending.
 */
package me.ele.supply.battery.metrics.camera;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;

public class CameraMetricsCollector extends SystemMetricsCollector<CameraMetrics> {
    private static transient IpChange $ipChange;
    /**
     * Call stack of the latest open; any release clears it, even when other opens are still
     * unmatched.
     */
    private String openCallStack;
    private int openCount;
    /**
     * Number of opens not yet matched by a release; the clock runs while this is above zero.
     */
    private int openDepth;
    /**
     * Uptime at which the current open span began; it stays zero until the first open, which
     * getSnapshot reads as nothing to report.
     */
    private long startTimeMs;
    private long accumulatedDurationMs;

    @Override
    public CameraMetrics getSnapshot() {
        if (AndroidInstantRuntime.support($ipChange, "1151715692")) {
        return (CameraMetrics) $ipChange.ipc$dispatch("1151715692", new Object[]{this});
    }
        if (!isTurnOn()) return null;
        if (this.startTimeMs == 0) return null;
        CameraMetrics metrics = new CameraMetrics();
        metrics.count = openCount;
        metrics.durationMs = getTotalDuration();
        recordStack(metrics);
        return metrics;
    }

    public void openCamera() {
        if (AndroidInstantRuntime.support($ipChange, "-14010846")) {
            $ipChange.ipc$dispatch("-14010846", new Object[]{this});
            return;
        }

        if (!isEnable()) return;
        String openCallStack = getMethodCallStack();
        logMethodCall("openCamera", openCallStack);
        ensureStackCounts();
        this.openCallStack = openCallStack;
        addRecordStack(openCallStack);
    }

    public void releaseCamera() {
        if (AndroidInstantRuntime.support($ipChange, "1886074189")) {
            $ipChange.ipc$dispatch("1886074189", new Object[]{this});
            return;
        }

        if (!isEnable()) return;
        logMethodCall("releaseCamera");
        markReleased();
        openCallStack = null;
    }

    public void openCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "-434040586")) {
            $ipChange.ipc$dispatch("-434040586", new Object[]{this});
            return;
        }

        if (!isEnable()) return;
        String openCallStack = getMethodCallStack();
        logMethodCall("openCamera2");
        ensureStackCounts();
        this.openCallStack = openCallStack;
        addRecordStack(openCallStack);
    }

    public void releaseCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "-1660946645")) {
            $ipChange.ipc$dispatch("-1660946645", new Object[]{this});
            return;
        }

        if (!isEnable()) return;
        logMethodCall("releaseCamera2");
        markReleased();
        openCallStack = null;
    }

    private void ensureStackCounts() {
        if (AndroidInstantRuntime.support($ipChange, "-1672111774")) {
            $ipChange.ipc$dispatch("-1672111774", new Object[]{this});
            return;
        }

        // Only the first open of a span sets the start time; later nested opens just deepen the
        // span.
        if (openDepth == 0) startTimeMs = SystemClock.uptimeMillis();
        openCount++;
        openDepth++;
    }

    private void markReleased() {
        if (AndroidInstantRuntime.support($ipChange, "2036140813")) {
            $ipChange.ipc$dispatch("2036140813", new Object[]{this});
            return;
        }

        // A release with nothing open is ignored, so the depth never goes negative.
        if (openDepth <= 0) return;
        openDepth--;
        // Example: opens at 1000 and 1500 and releases at 2000 and 3000. The first release only
        // drops the depth to 1, and the second adds 3000 − 1000 = 2000 ms.
        if (openDepth == 0) {
            accumulatedDurationMs += (SystemClock.uptimeMillis() - startTimeMs);
        }
    }

    public long getTotalDuration() {
        if (AndroidInstantRuntime.support($ipChange, "324137219")) {
        return ((Long) $ipChange.ipc$dispatch("324137219", new Object[]{this})).longValue();
    }
        // SystemClock.uptimeMillis does not advance during deep sleep, so time the device spends
        // asleep with the camera open is not counted.
        return accumulatedDurationMs + (openDepth > 0 ? (SystemClock.uptimeMillis() - startTimeMs) : 0);
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> infoMap) {
        if (AndroidInstantRuntime.support($ipChange, "2091775335")) {
            $ipChange.ipc$dispatch("2091775335", new Object[]{this, infoMap});
            return;
        }
        super.onBackgroundCheck(infoMap);
        // The stack is set only between an open and the next release, so this entry points at a
        // camera open that has not been released.
        if (!TextUtils.isEmpty(openCallStack)) {
            infoMap.put("camera", openCallStack);
        }
    }

    @Override
    public String getTag() {
        if (AndroidInstantRuntime.support($ipChange, "-580004205")) {
        return (String) $ipChange.ipc$dispatch("-580004205", new Object[]{this});
    }
        return "CameraMetrics";
    }
}
