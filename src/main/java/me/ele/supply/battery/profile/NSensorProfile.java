/*
 * Caches each device sensor's reported power draw, keyed by sensor type string, and answers
 * lookups with a fallback for unseen types. The lazily created single instance holds the map, so
 * init must run before lookups return anything but the default.
 */
package me.ele.supply.battery.profile;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import p.r.o.x.y.PrivacyApi;

/**
 * Sensor兜底数据
 */
public class NSensorProfile {

    public Map<String, Float> sensorPowerMap = new ConcurrentHashMap<>();

    /**
     * Class loading of this holder creates the instance on the first getInstance call,
     * thread-safely and without locks.
     */
    private static class Holder {
        static NSensorProfile sInstance = new NSensorProfile();
    }

    private NSensorProfile() {
    }

    public static NSensorProfile getInstance() {
        return Holder.sInstance;
    }

    public void init(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = PrivacyApi.getSensorList(sensorManager, Sensor.TYPE_ALL);

        if (sensorList != null && sensorList.size() > 0) {
            for (Sensor sensor : sensorList) {
                if (sensor != null) {
                    // Sensors sharing a type string overwrite each other, so the last one listed
                    // wins; calling init again adds or replaces entries but never clears old ones.
                    sensorPowerMap.put(sensor.getStringType(), sensor.getPower());
                }
            }
        }
    }

    public double getAveragePowerOrDefault(String sensorType, double defaultValue) {
        // sensorType must not be null, because ConcurrentHashMap throws NullPointerException for
        // null keys.
        if (sensorPowerMap.containsKey(sensorType)) {
            return sensorPowerMap.get(sensorType);
        }
        return defaultValue;
    }

    public double getAveragePower(String sensorType) {
        return getAveragePowerOrDefault(sensorType, 0);
    }

}
