// Stand-in for the Baidu map kit's route search (com.baidu.mapapi, a map service that can't be had): the answer to a riding route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<RouteLine> routeLines = new ArrayList<>();

    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
