// Stand-in for the map kit's Projection (a kit of the app maker's own group; a renderer): screen points and map points.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** Web-Mercator around the camera, for a view of the given size in pixels. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double metresPerPixel(CameraPosition c) {
        return 156543.03392 * Math.cos(Math.toRadians(c.target.latitude)) / Math.pow(2, c.zoom);
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        double m = metresPerPixel(c);
        double dx = (p.x - map.width / 2.0) * m, dy = (map.height / 2.0 - p.y) * m;
        return new LatLng(c.target.latitude + Math.toDegrees(dy / 6378137.0),
                c.target.longitude + Math.toDegrees(dx / (6378137.0 * Math.cos(Math.toRadians(c.target.latitude)))));
    }

    public Point toScreenLocation(LatLng l) {
        CameraPosition c = map.getCameraPosition();
        double m = metresPerPixel(c);
        double dy = Math.toRadians(l.latitude - c.target.latitude) * 6378137.0;
        double dx = Math.toRadians(l.longitude - c.target.longitude) * 6378137.0 * Math.cos(Math.toRadians(c.target.latitude));
        return new Point((int) Math.round(map.width / 2.0 + dx / m), (int) Math.round(map.height / 2.0 - dy / m));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng sw = fromScreenLocation(new Point(0, map.height));
        LatLng ne = fromScreenLocation(new Point(map.width, 0));
        return new VisibleRegion(new LatLngBounds(sw, ne));
    }
}
