/*
 * Keeps the map overlays added to an AMap view, each kind (markers, polylines, polygons, circles)
 * in its own map keyed by a caller-chosen string id, plus the currently selected marker. Caching
 * under an id that is already present first takes the old overlay off the map, so each id holds at
 * most one live overlay. The per-kind clear and remove methods take overlays off the map before
 * dropping them, and the marker ones also reset the selection when it points at a dropped marker.
 */
package me.ele.econtainerx.layer.map;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.HashMap;
import java.util.Map;

public class AMapCache {
  private final Map<String, Marker> markers = new HashMap<>();
  private final Map<String, Polyline> polylines = new HashMap<>();
  private final Map<String, Polygon> polygons = new HashMap<>();
  private final Map<String, Circle> circles = new HashMap<>();

  /**
   * Marker last chosen by callers; reset to null when that same marker is removed or all markers
   * are cleared.
   */
  private Marker currSelected;

  /**
   * Returns the live field, so callers that change this map change the cache itself.
   */
  public Map<String, Marker> getMarkers() {
    return markers;
  }

  public void setCurrSelected(Marker currSelected) {
    this.currSelected = currSelected;
  }

  public Marker getCurrSelected() {
    return currSelected;
  }

  /**
   * Replacing an id destroys the previous marker through removeMarker before storing the new one,
   * and clears the selection if it was that marker.
   */
  public void cacheMarker(String id, Marker marker) {
    if (markers.containsKey(id)) {
      removeMarker(id);
    }
    markers.put(id, marker);
  }

  public void cachePolyline(String id, Polyline polyline) {
    if (polylines.containsKey(id)) {
      removePolyline(id);
    }
    polylines.put(id, polyline);
  }

  public void cachePolygon(String id, Polygon polygon) {
    if (polygons.containsKey(id)) {
      removePolygon(id);
    }
    polygons.put(id, polygon);
  }

  public void cacheCircle(String id, Circle circle) {
    if (circles.containsKey(id)) {
      removeCircle(id);
    }
    circles.put(id, circle);
  }

  public void clearMarkers() {
    for (Marker marker : markers.values()) {
      if (marker == null) {
        continue;
      }

      marker.destroy();
    }

    markers.clear();
    currSelected = null;
  }

  public void clearPolyline() {
    for (Polyline polyline : polylines.values()) {
      if (polyline == null) {
        continue;
      }

      polyline.remove();
    }

    polylines.clear();
  }

  public void clearPolygon() {
    for (Polygon polygon : polygons.values()) {
      if (polygon == null) {
        continue;
      }

      polygon.remove();
    }

    polygons.clear();
  }

  public void clearCircle() {
    for (Circle circle : circles.values()) {
      if (circle == null) {
        continue;
      }

      circle.remove();
    }

    circles.clear();
  }

  public void removeMarker(String id) {
    Marker marker = markers.get(id);

    if (marker == null) {
      return;
    }

    marker.destroy();
    markers.remove(id);

    if (currSelected == marker) {
      currSelected = null;
    }
  }

  public void removePolyline(String id) {
    Polyline polyline = polylines.get(id);

    if (polyline == null) {
      return;
    }

    polyline.remove();
    polylines.remove(id);
  }

  public void removePolygon(String id) {
    Polygon polygon = polygons.get(id);

    if (polygon == null) {
      return;
    }

    polygon.remove();
    polygons.remove(id);
  }

  public void removeCircle(String id) {
    Circle circle = circles.get(id);

    if (circle == null) {
      return;
    }

    circle.remove();
    circles.remove(id);
  }

  /**
   * Only empties the four maps: unlike the per-kind clear methods it calls no destroy or remove on
   * the overlays and leaves currSelected as it is.
   */
  public void clear() {
    markers.clear();
    polygons.clear();
    polylines.clear();
    circles.clear();
  }
}
