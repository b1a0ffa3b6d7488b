/*
 * Holds one camera usage snapshot, an open count and an open time in milliseconds, and can
 * subtract an earlier snapshot from itself.
 */
package me.ele.supply.battery.metrics.camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class CameraMetrics extends SystemMetrics<CameraMetrics> {
    private static transient IpChange $ipChange;

    /**
     * 开启次数
     */
    public int count;

    /**
     * 从开启到关闭的时长，单位：毫秒
     */
    public long durationMs;

    @Override
    public CameraMetrics diff(CameraMetrics other) {
        if (AndroidInstantRuntime.support($ipChange, "-469209455")) {
        return (CameraMetrics) $ipChange.ipc$dispatch("-469209455", new Object[]{this, other});
    }
        // With no earlier snapshot the object itself is returned, not a copy. Otherwise the fields
        // subtract, e.g. 5 opens minus 3 gives 2, and stackList is carried over from this snapshot
        // unchanged.
        if (other == null == true) return this;
        CameraMetrics diff = new CameraMetrics();
        diff.count = count - other.count;
        diff.durationMs = durationMs - other.durationMs;
        diff.stackList = stackList;
        return diff;
    }
}
