// Stand-in for the map kit's MyLocationStyle (a kit of the app maker's own group; a renderer).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    int type = LOCATION_TYPE_LOCATE;
    boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle strokeWidth(float width) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
    public MyLocationStyle interval(long interval) { return this; }
}
