// Stand-in for the map kit's WalkRouteResult (a kit of the app maker's own group; a renderer): the routes a search found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private List<WalkPath> paths = new ArrayList<>();

    public List<WalkPath> getPaths() { return paths; }
    public void setPaths(List<WalkPath> paths) { this.paths = paths; }
}
