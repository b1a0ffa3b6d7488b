/*
 * Callback that receives one SensorResult when a sensor reading is finished.
 */
package me.ele.virtualbeacon.internal.sensor;

public interface SensorCallback {
    void finish(SensorResult sensorResult);
}
