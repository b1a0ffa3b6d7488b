package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import android.graphics.Point;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry checks of the delivery-scope editor. Distances are in metres on the earth's sphere;
 * whether two edges cross is decided on screen positions from the map's current projection.
 * A zone is closed once its last node holds the drawn polygon (Node.area).
 */
class ScopeEditHelper {
    private static final double EARTH_RADIUS = 6378137.0;

    private ScopeEditHelper() {
    }

    /** Great-circle distance in metres. */
    static double getDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static List<LatLng> nodes2latlngs(List<Node> nodes) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Node node : nodes) {
            latLngs.add(node.latLng);
        }
        return latLngs;
    }

    /** Ray casting: true when the point lies inside the polygon. */
    static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i), b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** True when the point lies farther than maxRadius metres from the shop. */
    static boolean isPointOutofMaxRange(Marker marker, LatLng point, LatLng shop, int maxRadius) {
        return shop != null && getDistance(point, shop) > maxRadius;
    }

    /** True when the point lies inside a closed zone of the area other than the given one. */
    static boolean isPointInCompletedZones(Area area, Zone zone, Marker marker, LatLng point) {
        for (Zone other : area.mAreaZones) {
            if (other != zone && isClosed(other) && isPolygonContainsPoint(nodes2latlngs(other.mZoneNodes), point)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the edges that the point brings cross another edge of the zone. With no marker
     * the point is a new last node, joined to the current last node; with a marker it is that
     * marker's node moved to the point, joined to its two neighbours.
     */
    static boolean isLineConflictInCurrentZone(Zone zone, MapView mapView, Marker marker, LatLng point) {
        Projection projection = mapView.getMap().getProjection();
        List<LatLng> ring = ringWith(zone, marker, point);
        int moved = marker == null ? ring.size() - 1 : indexOf(zone, marker);
        boolean closed = isClosed(zone);
        List<Point[]> newEdges = edgesAt(ring, moved, closed, projection);
        List<Point[]> edges = edges(ring, closed, projection);
        for (Point[] e : newEdges) {
            for (Point[] o : edges) {
                if (!shareEnd(e, o) && crosses(e[0], e[1], o[0], o[1], false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the edges that the point brings (as above) cross an edge of another zone of the area. */
    static boolean isLineConflictWithotherZones(Area area, Zone zone, Marker marker, MapView mapView, LatLng point) {
        Projection projection = mapView.getMap().getProjection();
        List<LatLng> ring = ringWith(zone, marker, point);
        int moved = marker == null ? ring.size() - 1 : indexOf(zone, marker);
        List<Point[]> newEdges = edgesAt(ring, moved, isClosed(zone), projection);
        for (Zone other : area.mAreaZones) {
            if (other == zone) {
                continue;
            }
            for (Point[] o : edges(nodes2latlngs(other.mZoneNodes), isClosed(other), projection)) {
                for (Point[] e : newEdges) {
                    if (crosses(e[0], e[1], o[0], o[1], false)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** True when the polygon of the current nodes holds a node of one of the other zones. */
    static boolean isCurzoneContainsOtherzone(List<List<Node>> otherzones, List<Node> current) {
        List<LatLng> polygon = nodes2latlngs(current);
        for (List<Node> zone : otherzones) {
            for (Node node : zone) {
                if (isPolygonContainsPoint(polygon, node.latLng)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the segment start-end crosses the line of one of the nodes; with touching set, a
     * line that only touches the segment counts too.
     */
    static boolean isLineConflictWithOtherline(MapView mapView, Point start, Point end, List<Node> nodes, boolean touching) {
        Projection projection = mapView.getMap().getProjection();
        for (Node node : nodes) {
            if (node.line == null || node.line.getPoints() == null) {
                continue;
            }
            List<LatLng> points = node.line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                if (crosses(start, end, projection.toScreenLocation(points.get(i - 1)),
                        projection.toScreenLocation(points.get(i)), touching)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isClosed(Zone zone) {
        return zone.nodeSize() > 0 && zone.getNode(zone.nodeSize() - 1).area != null;
    }

    private static int indexOf(Zone zone, Marker marker) {
        for (int i = 0; i < zone.nodeSize(); i++) {
            if (zone.getNode(i).marker == marker) {
                return i;
            }
        }
        return -1;
    }

    private static List<LatLng> ringWith(Zone zone, Marker marker, LatLng point) {
        List<LatLng> ring = nodes2latlngs(zone.mZoneNodes);
        int index = marker == null ? -1 : indexOf(zone, marker);
        if (index >= 0) {
            ring.set(index, point);
        } else {
            ring.add(point);
        }
        return ring;
    }

    private static List<Point[]> edges(List<LatLng> ring, boolean closed, Projection projection) {
        List<Point[]> edges = new ArrayList<>();
        int n = ring.size();
        for (int i = 1; i < n; i++) {
            edges.add(new Point[]{projection.toScreenLocation(ring.get(i - 1)), projection.toScreenLocation(ring.get(i))});
        }
        if (closed && n > 2) {
            edges.add(new Point[]{projection.toScreenLocation(ring.get(n - 1)), projection.toScreenLocation(ring.get(0))});
        }
        return edges;
    }

    private static List<Point[]> edgesAt(List<LatLng> ring, int index, boolean closed, Projection projection) {
        List<Point[]> edges = new ArrayList<>();
        int n = ring.size();
        if (index < 0 || n < 2) {
            return edges;
        }
        Point p = projection.toScreenLocation(ring.get(index));
        if (index > 0) {
            edges.add(new Point[]{projection.toScreenLocation(ring.get(index - 1)), p});
        } else if (closed && n > 2) {
            edges.add(new Point[]{projection.toScreenLocation(ring.get(n - 1)), p});
        }
        if (index < n - 1) {
            edges.add(new Point[]{p, projection.toScreenLocation(ring.get(index + 1))});
        } else if (closed && n > 2) {
            edges.add(new Point[]{p, projection.toScreenLocation(ring.get(0))});
        }
        return edges;
    }

    private static boolean shareEnd(Point[] a, Point[] b) {
        return a[0].equals(b[0]) || a[0].equals(b[1]) || a[1].equals(b[0]) || a[1].equals(b[1]);
    }

    /** Whether segment p1-p2 meets segment p3-p4: a proper crossing, or any contact with touching. */
    private static boolean crosses(Point p1, Point p2, Point p3, Point p4, boolean touching) {
        long d1 = cross(p3, p4, p1), d2 = cross(p3, p4, p2), d3 = cross(p1, p2, p3), d4 = cross(p1, p2, p4);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return touching && ((d1 == 0 && onSegment(p3, p4, p1)) || (d2 == 0 && onSegment(p3, p4, p2))
                || (d3 == 0 && onSegment(p1, p2, p3)) || (d4 == 0 && onSegment(p1, p2, p4)));
    }

    private static long cross(Point a, Point b, Point c) {
        return (long) (b.x - a.x) * (c.y - a.y) - (long) (b.y - a.y) * (c.x - a.x);
    }

    private static boolean onSegment(Point a, Point b, Point c) {
        return Math.min(a.x, b.x) <= c.x && c.x <= Math.max(a.x, b.x) && Math.min(a.y, b.y) <= c.y && c.y <= Math.max(a.y, b.y);
    }
}
