/*
 * JSON coordinate kept in lng/lat order, with conversions to and from AMap's latitude-first LatLng
 * and LatLonPoint. Both fields default to 0 when they are not set.
 */
package me.ele.econtainerx.layer.map.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LngLatModel implements Serializable {

    public LngLatModel() {
    }

    /**
     * Takes longitude first, which is the reverse of LatLng and LatLonPoint, so argument order
     * matters.
     */
    public LngLatModel(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    @SerializedName("lng")
    private double lng;

    @SerializedName("lat")
    private double lat;

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a map-layer LatLng, passing latitude before longitude.
     */
    public LatLng convert() {
        return new LatLng(lat, lng);
    }

    public LatLonPoint to() {
        return new LatLonPoint(getLat(), getLng());
    }

    /**
     * A null point yields a model at 0,0 rather than null, so callers such as the route search
     * always get a non-null entry.
     */
    public static LngLatModel from(LatLonPoint latLonPoint) {
        LngLatModel m = new LngLatModel();
        if (latLonPoint == null) return m;
        m.setLng(latLonPoint.getLongitude());
        m.setLat(latLonPoint.getLatitude());
        return m;
    }
}
