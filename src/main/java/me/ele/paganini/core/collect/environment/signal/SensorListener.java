/*
 * Sensor event listener whose two callbacks run natively; being final and package-private, it can
 * only be used within this package, and its static block loads the native library before any
 * callback runs.
 */
package me.ele.paganini.core.collect.environment.signal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

final class SensorListener implements SensorEventListener {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native void onAccuracyChanged(Sensor sensor, int accuracy);

    @Override
    public native void onSensorChanged(SensorEvent event);

}
