// Stand-in for a piece of the face-verification kit (not served).
package com.alibaba.security.realidentity.service.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.security.realidentity.service.sensor.listener.SensorCallback2;

/**
 * Hands the ambient light sensor's readings to a callback during detection.
 */
public final class SensorManager2 implements SensorEventListener {
    private final SensorManager sensorManager;
    private SensorCallback2 callback;

    public SensorManager2(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** A device without a light sensor gives no readings. */
    public void register(SensorCallback2 callback) {
        this.callback = callback;
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        callback = null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (callback != null && event.values.length > 0) {
            callback.onSensorValue(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
