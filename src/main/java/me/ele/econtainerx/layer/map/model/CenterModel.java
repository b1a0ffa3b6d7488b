/*
 * Gson-mapped camera centre: latitude and longitude plus tilt and zoom. Tilt and zoom have getters
 * only, and like the coordinates they read as 0 when absent from the JSON.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

public class CenterModel {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("tilt")
    private float tilt;

    @SerializedName("zoom")
    private float zoom;

    public float getZoom() {
        return zoom;
    }

    public float getTilt() {
        return tilt;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
