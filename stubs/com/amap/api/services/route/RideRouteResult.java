// Stand-in for the map kit's RideRouteResult (the map and location kit is not served): the routes a search found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult {
    private List<RidePath> paths = new ArrayList<>();

    public List<RidePath> getPaths() { return paths; }
    public void setPaths(List<RidePath> paths) { this.paths = paths; }
}
