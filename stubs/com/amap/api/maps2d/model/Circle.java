// Stand-in for the 2D map kit's Circle (a kit of the app maker's own group; a renderer): a circle that the map holds.
package com.amap.api.maps2d.model;

import java.util.List;

public class Circle {
    private final List<Circle> owner;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.center = options.center;
        this.radius = options.radius;
        this.owner = owner;
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public void remove() { owner.remove(this); }
}
