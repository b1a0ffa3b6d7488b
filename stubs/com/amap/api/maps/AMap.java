// Stand-in for the map kit's AMap (a kit of the app maker's own group; a renderer, it draws nothing): keeps what is put on the map and where it looks.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    final List<Marker> markers = new CopyOnWriteArrayList<>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerDragListener> dragListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    private final List<OnMyLocationChangeListener> locationListeners = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0, 0);
    private float minZoom = 3f, maxZoom = 20f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    int width, height;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera);
        camera = new CameraPosition(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)), next.tilt, next.bearing);
        for (OnCameraChangeListener l : cameraListeners) {
            l.onCameraChange(camera);
            l.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public float getMinZoomLevel() { return minZoom; }
    public float getMaxZoomLevel() { return maxZoom; }
    public void setMinZoomLevel(float zoom) { minZoom = zoom; }
    public void setMaxZoomLevel(float zoom) { maxZoom = zoom; }
    public UiSettings getUiSettings() { return uiSettings; }
    public Projection getProjection() { return new Projection(this); }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public void showBuildings(boolean show) { }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setCustomMapStyle(CustomMapStyleOptions options) { }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMarkerDragListener(OnMarkerDragListener l) { dragListeners.clear(); if (l != null) dragListeners.add(l); }
    public void addOnMarkerDragListener(OnMarkerDragListener l) { dragListeners.add(l); }
    public void setOnMapClickListener(OnMapClickListener l) { clickListeners.clear(); if (l != null) clickListeners.add(l); }
    public void addOnMapClickListener(OnMapClickListener l) { clickListeners.add(l); }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListeners.clear(); if (l != null) cameraListeners.add(l); }
    public void addOnCameraChangeListener(OnCameraChangeListener l) { cameraListeners.add(l); }
    public void setOnMapLoadedListener(OnMapLoadedListener l) { loadedListeners.clear(); if (l != null) loadedListeners.add(l); }
    public void addOnMapLoadedListener(OnMapLoadedListener l) { loadedListeners.add(l); }
    public void addOnMyLocationChangeListener(OnMyLocationChangeListener l) { locationListeners.add(l); }

    /** The map view was laid out: listeners waiting for the map to load are told, the first time only, as a map loads once. */
    void onLoaded(int width, int height) {
        this.width = width;
        this.height = height;
        if (!loaded) {
            loaded = true;
            for (OnMapLoadedListener l : loadedListeners) {
                l.onMapLoaded();
            }
        }
    }
    private boolean loaded;

    private OnMapTouchListener touchListener;
    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }
    /** The map as a picture: a plain grey one of the map's size, as no map is drawn. */
    public void getMapScreenShot(OnMapScreenShotListener l) {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), android.graphics.Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFFE0E0E0);
        l.onMapScreenShot(shot);
        l.onMapScreenShot(shot, 0);
    }
    public interface OnMapTouchListener { void onTouch(android.view.MotionEvent event); }
    public interface OnMapScreenShotListener {
        void onMapScreenShot(android.graphics.Bitmap bitmap);
        void onMapScreenShot(android.graphics.Bitmap bitmap, int status);
    }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener { void onMapLoaded(); }

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
}
