package me.ele.map.assembly.area.bean;

import java.io.Serializable;

/**
 * One corner of a delivery area, in degrees.
 */
public class DeliveryLocation implements Serializable {
    private double latitude;
    private double longitude;

    public DeliveryLocation() {
    }

    public DeliveryLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
