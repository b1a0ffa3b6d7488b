// Stand-in for the Baidu map kit's coordinate (com.baidu.mapapi, a renderer): a plain value.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
