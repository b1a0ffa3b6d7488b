/*
 * Plain holder pairing a sensor's string and int type with a total duration in milliseconds and a
 * use count.
 */
package me.ele.supply.battery.metrics.sensor.model;

public class SensorMetricsModel {
    public String typeString;
    public int typeInt;
    public long durationMs;
    public int count;

    public SensorMetricsModel(String typeString, int typeInt) {
        this.typeString = typeString;
        this.typeInt = typeInt;
    }

}
