/*
 * Turns a SensorEvent into a value of type T, given an output value.
 */
package me.ele.virtualbeacon.internal.sensor;

import android.hardware.SensorEvent;

public interface SensorConverter<T> {
    T convert(T outValue, SensorEvent event);
}
