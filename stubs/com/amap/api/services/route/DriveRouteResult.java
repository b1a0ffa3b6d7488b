// Stand-in for the map kit's DriveRouteResult (a kit of the app maker's own group; a renderer).
package com.amap.api.services.route;

public class DriveRouteResult {
}
