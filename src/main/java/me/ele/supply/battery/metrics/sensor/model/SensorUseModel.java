/*
 * Tracks how often and how long one sensor is listened to, with listeners identified by their hash
 * codes. registerListener and unregisterListener keep a count of active listeners. An active
 * period starts when that count goes from zero to one. Its length is added to duration when the
 * count drops back to zero. getTotalDuration adds any period still open. The listener list and
 * stack map are concurrent collections, while the counters and times are plain fields.
 */
package me.ele.supply.battery.metrics.sensor.model;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorUseModel {

    public String typeString;
    public int typeInt;
    public long startTime;
    public long duration;
    public int count;
    public int numActive;
    public List<Integer> listenerList;
    public Map<Integer, String> listenerStackMap;

    public SensorUseModel(Sensor sensor) {
        typeString = sensor.getStringType();
        typeInt = sensor.getType();
        listenerList = new CopyOnWriteArrayList<>();
        listenerStackMap = new ConcurrentHashMap<>();
    }

    /**
     * A listener whose hash code is already listed is ignored, so registering the same listener
     * twice counts once.
     */
    public void registerListener(SensorEventListener listener, String stack) {
        int id = listener.hashCode();
        if (!listenerList.contains(id)) {
            listenerStackMap.put(id, stack);
            listenerList.add(id);
            if (numActive == 0) {
                startTime = SystemClock.uptimeMillis();
            }
            count++;
            numActive++;
        }
    }

    public void unregisterListener(SensorEventListener listener) {
        int id = listener.hashCode();
        if (listenerList.contains(id)) {
            // The cast makes remove take the Integer object instead of treating id as a list
            // index.
            listenerList.remove((Integer) id);
            listenerStackMap.remove(id);
            numActive--;

            // Only the last listener leaving closes the period, so overlapping listeners are not
            // double counted.
            if (numActive == 0) {
                duration += SystemClock.uptimeMillis() - startTime;
            }
        }
    }

    /**
     * Example: 500 ms stored plus one listener active since 200 ms ago gives 700.
     */
    public long getTotalDuration() {
        return duration + (numActive > 0
                ? SystemClock.uptimeMillis() - startTime
                : 0);
    }
}
