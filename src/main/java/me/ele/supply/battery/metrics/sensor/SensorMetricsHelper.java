/*
 * Static bridge from the sensor hooks to the collector looked up under the name SensorMetrics;
 * when no such collector is returned, each call does nothing.
 */
package me.ele.supply.battery.metrics.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class SensorMetricsHelper {

    /**
     * @see android.hardware.SensorManager#registerListener(SensorEventListener, Sensor, int)
     */
    public static void registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        // The collector is looked up on every call rather than cached, so calls start reaching it
        // as soon as NBatteryMetrics returns it.
        SensorMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("SensorMetrics", SensorMetricsCollector.class);
        if (collector != null) {
            collector.registerListener(listener, sensor, samplingPeriodUs);
        }
    }

    /**
     * @see android.hardware.SensorManager#unregisterListener(SensorEventListener, Sensor)
     */
    public static void unregisterListener(SensorEventListener listener, Sensor sensor) {
        SensorMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("SensorMetrics", SensorMetricsCollector.class);
        if (collector != null) {
            collector.unregisterListener(listener, sensor);
        }
    }

}
