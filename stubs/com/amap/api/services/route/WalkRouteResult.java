// Stand-in for the map kit's WalkRouteResult (the map and location kit is not served): the routes a search found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private List<WalkPath> paths = new ArrayList<>();

    public List<WalkPath> getPaths() { return paths; }
    public void setPaths(List<WalkPath> paths) { this.paths = paths; }
}
