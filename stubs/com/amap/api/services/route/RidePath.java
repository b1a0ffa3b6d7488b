// Stand-in for the map kit's RidePath (a kit of the app maker's own group; a renderer): a route, its length in metres and time in seconds.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath {
    private float distance;
    private long duration;
    private List<RideStep> steps = new ArrayList<>();

    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public List<RideStep> getSteps() { return steps; }
    public void setSteps(List<RideStep> steps) { this.steps = steps; }
}
