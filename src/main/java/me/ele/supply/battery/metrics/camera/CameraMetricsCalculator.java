/*
 * Turns the camera collector's snapshot into the change since the previous calculation and writes
 * the count, duration, estimated charge and call stacks into the shared NBatterySlipper.
 */
package me.ele.supply.battery.metrics.camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class CameraMetricsCalculator extends SystemMetricsCalculator<CameraMetricsCollector, CameraMetrics> {
    private static transient IpChange $ipChange;
    /**
     * Average current in mA drawn while the camera is on, read once from the power profile at
     * construction.
     */
    private double cameraPowerOnAvgMa;

    public CameraMetricsCalculator() {
        super();
        cameraPowerOnAvgMa = NPowerProfileProxy.getCamera();
        NBatteryLog.d("CameraMetrics", "cameraPowerOnAvgMa:" + cameraPowerOnAvgMa);
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, CameraMetricsCollector collector) {
        if (AndroidInstantRuntime.support($ipChange, "1757839732")) {
            $ipChange.ipc$dispatch("1757839732", new Object[]{this, slipper, collector});
            return;
        }
        if (mTurnOn && collector != null) {
            CameraMetrics snapshot = collector.getSnapshot();
            // A null snapshot, when the collector is off or no camera has been opened yet, leaves
            // the slipper untouched.
            if (snapshot == null) return;
            CameraMetrics diffSnapshot = snapshot.diff(lastSnapshot);
            slipper.cameraCount = diffSnapshot.count;
            slipper.cameraDurationMs = diffSnapshot.durationMs;
            // Charge in mAh is the duration in hours times the average mA; for example, 60,000 ms
            // at 200 mA gives 60,000 × 200 / 3,600,000 ≈ 3.33 mAh.
            slipper.cameraPowerMah = diffSnapshot.durationMs * cameraPowerOnAvgMa / (1000 * 60 * 60);
            slipper.addCallStack("camera", diffSnapshot.stackList);
            NBatteryLog.d(collector.getTag(), "count=" + slipper.cameraCount
                    + ",durationMs=" + slipper.cameraDurationMs + ",powerMah=" + slipper.cameraPowerMah);
            // Saving this snapshot makes the next call report only what happened after this one.
            this.lastSnapshot = snapshot;
            this.diffSnapshot = diffSnapshot;
        }
    }
}
