/*
 * Pairs a numeric code with a message. Three shared instances cover AMap init failure, a null
 * location and a disabled system provider, and toString() produces the text that clients log.
 */
package me.ele.hb.superlocation.service;

public class LocationError {

    public static LocationError INIT_ERROR = new LocationError(10001, "amap init error");
    public static LocationError LOCATION_NULL = new LocationError(10002, "Location is null");
    public static LocationError PROVIDER_DISABLE = new LocationError(10003, "systen privider disableed");
    private int code;
    private String message;

    public LocationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LocationError{" +
                "mCode=" + code +
                ", mMsg='" + message + '\'' +
                '}';
    }
}
