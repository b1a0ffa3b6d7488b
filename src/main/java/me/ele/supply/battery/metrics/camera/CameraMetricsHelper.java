/*
 * Static entry points that the camera aspect calls for each open or release. Each one looks up the
 * collector registered under the "CameraMetrics" tag and passes the event on to it. When no such
 * collector is registered, the call does nothing and the event is dropped.
 */
package me.ele.supply.battery.metrics.camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class CameraMetricsHelper {
    private static transient IpChange $ipChange;

    /**
     * 触发打开相机
     */
    public static void openCamera() {
        if (AndroidInstantRuntime.support($ipChange, "-1621520275")) {
            $ipChange.ipc$dispatch("-1621520275", new Object[0]);
            return;
        }

        // The lookup key matches CameraMetricsCollector.getTag(), which is how this finds the
        // collector.
        CameraMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("CameraMetrics", CameraMetricsCollector.class);
        if (collector != null) {
            collector.openCamera();
        }
    }

    /**
     * 触发关闭相机
     */
    public static void releaseCamera() {
        if (AndroidInstantRuntime.support($ipChange, "1458025250")) {
            $ipChange.ipc$dispatch("1458025250", new Object[0]);
            return;
        }

        CameraMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("CameraMetrics", CameraMetricsCollector.class);
        if (collector != null) {
            collector.releaseCamera();
        }
    }

    /**
     * 触发打开相机
     */
    public static void openCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "1272774667")) {
            $ipChange.ipc$dispatch("1272774667", new Object[0]);
            return;
        }

        // camera2 events go to the same collector as legacy ones, so both APIs add to a single
        // count and duration.
        CameraMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("CameraMetrics", CameraMetricsCollector.class);
        if (collector != null) {
            collector.openCamera2();
        }
    }

    /**
     * 触发关闭相机
     */
    public static void releaseCamera2() {
        if (AndroidInstantRuntime.support($ipChange, "-2045561866")) {
            $ipChange.ipc$dispatch("-2045561866", new Object[0]);
            return;
        }

        CameraMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("CameraMetrics", CameraMetricsCollector.class);
        if (collector != null) {
            collector.releaseCamera2();
        }
    }
}
