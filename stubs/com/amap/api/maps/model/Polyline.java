// Stand-in for the map kit's Polyline (a kit of the app maker's own group; a renderer): a line that the map holds.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.owner = owner;
    }

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public PolylineOptions getOptions() { return options; }
    public void remove() { owner.remove(this); }
}
