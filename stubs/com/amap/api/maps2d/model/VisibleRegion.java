// Stand-in for the 2D map kit's VisibleRegion (the map and location kit is not served): what the map shows.
package com.amap.api.maps2d.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
