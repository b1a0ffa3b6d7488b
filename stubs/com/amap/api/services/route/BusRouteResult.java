// Stand-in for the map kit's BusRouteResult (a kit of the app maker's own group; a renderer).
package com.amap.api.services.route;

public class BusRouteResult {
}
