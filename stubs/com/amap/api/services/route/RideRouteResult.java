// Stand-in for the map kit's RideRouteResult (a kit of the app maker's own group; a renderer): the routes a search found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult {
    private List<RidePath> paths = new ArrayList<>();

    public List<RidePath> getPaths() { return paths; }
    public void setPaths(List<RidePath> paths) { this.paths = paths; }
}
