// Stand-in for the map kit's BusRouteResult (the map and location kit is not served).
package com.amap.api.services.route;

public class BusRouteResult {
}
