/*
 * Location and sensor collect task backed by native methods, keeping its state in static fields
 * shared by every instance and every thread of the process: the last Location, a SensorManager and
 * the latest sensor reading.
 */
package me.ele.paganini.core.collect.environment.signal;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.Location;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.List;
import java.util.Map;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class LocationCollector implements CollectTask {

    /**
     * Public and static, so any code in the process can read or replace the stored Location.
     */
    public static Location lastLocation = null;
    private static SensorManager sensorManager = null;
    private static float[] sensorValues = new float[5];
    /**
     * The starting values -9999.9f, -1 and 0 are the state before any write; no Java code here
     * changes these private fields.
     */
    private static float lastSensorValue = -9999.9f;
    private static int lastSensorAccuracy = -1;
    private static long lastSensorTime = 0;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public native static Location getLocation();

    public native static List<String> getSensorNames();

    private native static Location requestLocation(Context context);

    public native static Map<String, Object> getSensorSnapshot();

}
