package me.ele.hb.superlocation.model;

/**
 * How a location is got: from the satellites, from the network, or whichever is more accurate.
 */
public enum LocationMode {
    HIGHT_ACCURACY, BATTERY_SAVING, DEVICE_SENSORS
}
