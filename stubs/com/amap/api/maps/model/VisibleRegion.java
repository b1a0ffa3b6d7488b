// Stand-in for the map kit's VisibleRegion (a kit of the app maker's own group; a renderer): what the map shows.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
