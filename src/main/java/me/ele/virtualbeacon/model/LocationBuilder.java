/*
 * Holds a single GPS fix: an open flag, altitude, longitude, latitude, bearing, speed, horizontal
 * accuracy and a timestamp. The constructor sets every value at once, and the class has only
 * getters, so an instance cannot change after it is built. The constructor takes no cycle
 * argument.
 */
package me.ele.virtualbeacon.model;

public class LocationBuilder {
    private boolean isOpen;
    private double gpsAltitude;
    private double gpsLon;     // longitude
    private double gpsLat;     // latitude
    private float gpsBearing;
    private float gpsSpeed;
    private float gpsHoriAccuricy;
    private long time;
    private int cycle;

    /**
     * Arguments arrive in the same order as the fields, longitude before latitude, so check call
     * sites when reordering.
     */
    public LocationBuilder(boolean isOpen, double gpsAltitude, double gpsLon, double gpsLat,
                           float gpsBearing, float gpsSpeed, float gpsHoriAccuricy, long time) {
        this.isOpen = isOpen;
        this.gpsAltitude = gpsAltitude;
        this.gpsLon = gpsLon;
        this.gpsLat = gpsLat;
        this.gpsBearing = gpsBearing;
        this.gpsSpeed = gpsSpeed;
        this.gpsHoriAccuricy = gpsHoriAccuricy;
        this.time = time;
        cycle = cycle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public double getGpsAltitude() {
        return gpsAltitude;
    }

    public double getGpsLon() {
        return gpsLon;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public float getGpsBearing() {
        return gpsBearing;
    }

    public float getGpsSpeed() {
        return gpsSpeed;
    }

    public long getTime() {
        return time;
    }

    public float getGpsHoriAccuricy() {
        return gpsHoriAccuricy;
    }

    public int getCycle() {
        return cycle;
    }
}
