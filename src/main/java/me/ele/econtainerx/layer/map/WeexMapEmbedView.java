/*
 * Embeds an AMap TextureMapView in a Weex page as a platform view, and bridges it to script in
 * both directions. The map is built once, on the first onUpdateAttrs, inside a FrameLayout that
 * exists from construction on, so getView can hand out the container before the map exists. Map
 * callbacks registered in initEvent become Weex events through fireEvent, with JSON payloads made
 * by fastjson. Script calls arrive through the @JSMethod aliases and funnel into runAction.
 * runAction looks the alias up in actionRunners and builds a fresh ActionRunner for each call.
 * Every runner receives the same AMapCache instance, which lets one call see state left behind by
 * an earlier one.
 */
package me.ele.econtainerx.layer.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.lbs.xinlingshou.R;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.platform.JSMethod;

import io.unicorn.plugin.platform.WeexPlatformView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.bridge.AutoCompletePlaceSearch;
import me.ele.econtainerx.layer.map.bridge.GeocoderGetLocation;
import me.ele.econtainerx.layer.map.bridge.GetNearMarker;
import me.ele.econtainerx.layer.map.bridge.LngLatDistance;
import me.ele.econtainerx.layer.map.bridge.MapAddCircle;
import me.ele.econtainerx.layer.map.bridge.MapAddMarker;
import me.ele.econtainerx.layer.map.bridge.MapAddPolygon;
import me.ele.econtainerx.layer.map.bridge.MapAddPolyline;
import me.ele.econtainerx.layer.map.bridge.MapAddScale;
import me.ele.econtainerx.layer.map.bridge.MapArea;
import me.ele.econtainerx.layer.map.bridge.MapClearCircle;
import me.ele.econtainerx.layer.map.bridge.MapClearMarkers;
import me.ele.econtainerx.layer.map.bridge.MapClearPolygon;
import me.ele.econtainerx.layer.map.bridge.MapClearPolyline;
import me.ele.econtainerx.layer.map.bridge.MapDestroy;
import me.ele.econtainerx.layer.map.bridge.MapGetBounds;
import me.ele.econtainerx.layer.map.bridge.MapGetCenter;
import me.ele.econtainerx.layer.map.bridge.MapGetZoom;
import me.ele.econtainerx.layer.map.bridge.MapInit;
import me.ele.econtainerx.layer.map.bridge.MapRemoveCircle;
import me.ele.econtainerx.layer.map.bridge.MapRemoveMarker;
import me.ele.econtainerx.layer.map.bridge.MapRemovePolygon;
import me.ele.econtainerx.layer.map.bridge.MapRemovePolyline;
import me.ele.econtainerx.layer.map.bridge.MapSelectMarker;
import me.ele.econtainerx.layer.map.bridge.MapSetCenter;
import me.ele.econtainerx.layer.map.bridge.MapSetZoom;
import me.ele.econtainerx.layer.map.bridge.RidingGetRidingList;
import me.ele.econtainerx.layer.map.bridge.WalkingGetWalkingList;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.MapClickModel;
import me.ele.econtainerx.layer.map.model.MapMarkerModel;
import me.ele.econtainerx.layer.map.model.MarkerDragModel;
import me.ele.econtainerx.layer.map.model.MarkerOutModel;
import me.ele.econtainerx.layer.util.DimenUtil;
import me.ele.econtainerx.layer.util.LayerLog;

import org.json.JSONObject;

/**
 * Activity lifecycle calls are forwarded to mapView only once it exists; before the first
 * onUpdateAttrs they reach the superclass alone.
 */
public class WeexMapEmbedView extends WeexPlatformView {

    private static final String TAG = "Layer:WeexMap";

    /**
     * Within this class, TYPE is only written into the creation log line.
     */
    public static final String TYPE = "alscmap";

    /**
     * Stays null until the first onUpdateAttrs and then serves as the "already built" flag: the
     * lifecycle methods and onUpdateAttrs all test it.
     */
    private TextureMapView mapView;

    /**
     * Taken once from mapView; the listeners read it later, for example for the screen projection
     * on a marker click.
     */
    private AMap aMap;

    /**
     * Final and created in the constructor, so getView never returns null; the map view is added
     * to it later.
     */
    private final FrameLayout container;

    /**
     * The two fields track one zoom gesture across camera callbacks: currZoom holds the last zoom
     * level seen, and isZooming records that map_zoomstart was sent and map_zoomend is still due.
     */
    private boolean isZooming;
    private float currZoom;

    /**
     * Filled once in the constructor, then only read by runAction. Keys are the script aliases and
     * values are runner classes that are instantiated per call.
     */
    private final Map<String, Class<? extends ActionRunner>> actionRunners = new ConcurrentHashMap<>();
    /**
     * One cache per embedded map, shared by every runner this view creates.
     */
    private final AMapCache aMapCache = new AMapCache();

    /**
     * The runner table is filled before the container exists; neither step touches the map, which
     * is only built later from attributes.
     */
    public WeexMapEmbedView(Context context, int viewId) {
        super(context, viewId);
        LayerLog.logI(TAG, "WeexMapEmbedView create, tag:" + TYPE);
        initActionRunners();
        container = new FrameLayout(context);
    }

    private void initActionRunners() {
        // 初始化地图
        actionRunners.put("map_init", MapInit.class);
        // 测距
        actionRunners.put("lngLat_distance", LngLatDistance.class);
        // 销毁地图
        actionRunners.put("map_destroy", MapDestroy.class);
        // 测量面积
        actionRunners.put("map_area", MapArea.class);
        // 在地图上添加一个或者多个 Marker。
        actionRunners.put("map_addMarkers", MapAddMarker.class);
        // 绘制折线
        actionRunners.put("map_addPolyline", MapAddPolyline.class);
        // 添加多边形
        actionRunners.put("map_addPolygon", MapAddPolygon.class);
        // 添加一个圆
        actionRunners.put("map_addCircle", MapAddCircle.class);
        // 清除当前地图所有 Marker。
        actionRunners.put("map_clearMarkers", MapClearMarkers.class);
        // 清除所有 Polyline。
        actionRunners.put("map_clearPolyline", MapClearPolyline.class);
        // 清除所有 Polygon。
        actionRunners.put("map_clearPolygon", MapClearPolygon.class);
        // 清除所有 Circle。
        actionRunners.put("map_clearCircle", MapClearCircle.class);
        // 移除当前地图上指定的一个或者多个 Marker。
        actionRunners.put("map_removeMarkers", MapRemoveMarker.class);
        // 移除当前地图上指定的一个 Polyline。
        actionRunners.put("map_removePolyline", MapRemovePolyline.class);
        // 移除当前地图上指定的一个 Polygon。
        actionRunners.put("map_removePolygon", MapRemovePolygon.class);
        // 移除当前地图上指定的一个 Circle
        actionRunners.put("map_removeCircle", MapRemoveCircle.class);
        // 获取地图可视区域的经纬度坐标范围
        actionRunners.put("map_getBounds", MapGetBounds.class);
        // 获取当前地图中心点位置
        actionRunners.put("map_getCenter", MapGetCenter.class);
        // 获取当前地图缩放层级
        actionRunners.put("map_getZoom", MapGetZoom.class);
        // 设置地图中心点位置
        actionRunners.put("map_setCenter", MapSetCenter.class);
        // 设置地图缩放层级
        actionRunners.put("map_setZoom", MapSetZoom.class);
        // 获取路线详情列表
        actionRunners.put("driving_getRidingRouteList", RidingGetRidingList.class);
        // This second alias maps to the same runner class as the line above. The runner can tell
        // the two apart only by the name it receives in execute.
        actionRunners.put("direction_setDirectionRoute", RidingGetRidingList.class);
        // 回显marker
        actionRunners.put("direction_getNearMarker", GetNearMarker.class);
        // 搜索步降列表
        actionRunners.put("walking_getWalkingList", WalkingGetWalkingList.class);
        // geocoder放置
        actionRunners.put("geocoder_getLocation", GeocoderGetLocation.class);
        // 自动补全
        actionRunners.put("autoComplete_placeSearch", AutoCompletePlaceSearch.class);
        // 显示比例尺
        actionRunners.put("map_addScale", MapAddScale.class);

        // marker_select is the last entry. Its forwarding method mapSelectMarker closes the list
        // of @JSMethod wrappers below.
        actionRunners.put("marker_select", MapSelectMarker.class);

    }

    /**
     * The null check covers an activity resume that happens before attributes have built the map.
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * mapView is not set back to null after onDestroy, so a later onUpdateAttrs still returns
     * early and builds no new map.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Returns -1 for a null map, a missing key, a null value, or text Integer.parseInt rejects.
     * For example "12" gives 12, while "12.5", " 12" or "abc" give -1.
     */
    private int getSafeInt(Map<String, String> attr, String key) {
        if (attr == null) {
            return -1;
        }
        try {
            if (attr.containsKey(key)) {
                String val = attr.get(key);
                if (val != null) {
                    return Integer.parseInt(val);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return -1;
    }

    /**
     * Boolean.parseBoolean does not throw. It yields true only for "true" in any case, so a
     * present value such as "1" or "yes" gives false. Only an absent key or a null value returns
     * def.
     */
    private boolean getSafeBoolean(Map<String, String> attr, String key, boolean def) {
        if (attr == null) {
            return def;
        }
        try {
            if (attr.containsKey(key)) {
                String val = attr.get(key);
                if (val != null) {
                    return Boolean.parseBoolean(val);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return def;
    }

    /**
     * Only the first call builds the map; later attribute changes reach the superclass and are
     * otherwise ignored. Scale and compass can be set only here, because they go into the
     * AMapOptions the view is constructed with.
     */
    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        super.onUpdateAttrs(attrs);
        if (mapView != null) {
            return;
        }
        LayerLog.logI(TAG, "onUpdateAttrs: " + attrs);

        // -1 when "zoom" is missing or not an integer; that value is passed to zoomTo below as it
        // is.
        int zoom = getSafeInt(attrs, "zoom");
        int[] zooms = new int[2];
        // Expects "min,max", for example "3,18", which gives [3, 18]. A missing attribute, a
        // single value or a non-integer is caught, and any entry not yet parsed stays 0. A 0
        // minimum is used as it is; a 0 maximum keeps the map's own maximum.
        try {
            String set = attrs.get("zooms");
            String[] zs = set.split(",");
            for (int i = 0; i < zooms.length; i++) {
                zooms[i] = Integer.parseInt(zs[i]);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The compass is off unless the attribute is "true", and the scale is on unless a value
        // other than "true" is given.
        boolean showCompass = getSafeBoolean(attrs, "showCompass", false);
        boolean showScale = getSafeBoolean(attrs, "showScale", true);

        AMapOptions options = new AMapOptions()
                .scaleControlsEnabled(showScale)
                .compassEnabled(showCompass);

        mapView = new TextureMapView(getContext(), options);
        // Fills the container, so the map takes whatever size the Weex layout gives the container.
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        aMap = mapView.getMap();

        aMap.showBuildings(false);
        aMap.setMinZoomLevel(zooms[0]);
        if (zooms[1] > 0) {
            aMap.setMaxZoomLevel(zooms[1]);
        }

        // moveCamera applies the zoom before initEvent runs, so currZoom is seeded from this
        // level.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(cameraUpdate);
        // A null bundle means no saved map state is restored.
        mapView.onCreate(null);
        // Location style, UI settings and listeners are all set up before the map view is attached
        // to the container.
        setupLocationStyle(getContext(), aMap, attrs);
        initSettings();
        initEvent();

        // Attaching here is what makes the map visible inside the container that getView has been
        // returning all along.
        container.addView(mapView);
    }

    /**
     * Uses a custom icon for the user's position. The accuracy circle has zero stroke width and
     * alpha-0 colours, so only the icon shows. The built-in locate button is hidden whatever the
     * attributes say.
     */
    private void setupLocationStyle(Context context, AMap aMap, Map<String, String> attrs) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 255, 255, 255));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 255, 255, 255));// 设置圆形的填充颜色
        // The type is given as a bare number rather than a named constant, so keep it as it is
        // when editing this style.
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        // Location display defaults to on when the attribute is absent.
        aMap.setMyLocationEnabled(getSafeBoolean(attrs, "userLocationVisible", true));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * Turns off only the zoom buttons and tilt gestures; every other UI setting keeps its default.
     */
    private void initSettings() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * Event names and payloads sent to script: map_complete, map_click (location), map_zoomstart,
     * map_zoomend, map_moveend, map_locationChanged (lat/lng), marker_click (markerId, point in
     * dp), and the three DragState events (markerId, position).
     */
    private void initEvent() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Seeds the zoom tracking with the level set by moveCamera, so the first pan is not
        // mistaken for a zoom.
        currZoom = aMap.getCameraPosition().zoom;

        aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Sent with an empty string as payload, as are the zoom start/end and move end
                // events.
                fireEvent("map_complete", "");
            }
        });

        aMap.addOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapClickModel mapClickModel = new MapClickModel();
                // LngLatModel's constructor takes longitude first, the reverse of LatLng's field
                // order.
                mapClickModel.location = new LngLatModel(latLng.longitude, latLng.latitude);
                fireEvent("map_click", JSON.toJSON(mapClickModel));
            }
        });

        // Example with currZoom at 15. A pan keeps every onCameraChange at 15, so it returns early
        // and only map_moveend fires at the finish. A pinch through 15.4 to 16 fires map_zoomstart
        // once at 15.4. At the finish it fires map_zoomend and then map_moveend. Comparison is
        // exact float equality.
        aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraPosition.zoom == currZoom) {
                    return;
                }
                if (!isZooming) {
                    fireEvent("map_zoomstart", "");
                    isZooming = true;
                }
                currZoom = cameraPosition.zoom;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Storing the final level gives the next gesture the right baseline, even if
                // onCameraChange saw different intermediate values.
                currZoom = cameraPosition.zoom;

                if (isZooming) {
                    fireEvent("map_zoomend", "");
                    isZooming = false;
                }
                fireEvent("map_moveend", "");
            }
        });

        aMap.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Lat and lng are set through setters here, not the (lng, lat) constructor used
                // for clicks.
                LngLatModel model = new LngLatModel();
                model.setLat(location.getLatitude());
                model.setLng(location.getLongitude());
                fireEvent("map_locationChanged", JSON.toJSON(model));
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false for a null marker leaves the click to AMap's default handling.
                if (marker == null) {
                    return false;
                }

                // Projects the marker's position to screen pixels, which DimenUtil.px2dip converts
                // before it goes into the payload.
                Point point = aMap.getProjection().toScreenLocation(
                        new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                // Expects every marker on this map to carry a MapMarkerModel as its object; the
                // drag callbacks below rely on the same.
                MapMarkerModel markerInfo = (MapMarkerModel) marker.getObject();
                MarkerOutModel markerModel = new MarkerOutModel();
                markerModel.markerId = markerInfo.getMarkerId();
                markerModel.point = new MarkerOutModel.PointModel(DimenUtil.px2dip(point.x), DimenUtil.px2dip(point.y));
                fireEvent("marker_click", JSON.toJSON(markerModel));
                // Returning true tells AMap the click is handled, so its own marker-click
                // behaviour does not run.
                return true;
            }
        });

        // All three drag phases send the same payload shape under different event names.
        // PositionModel takes latitude first.
        aMap.addOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                model.markerId = ((MapMarkerModel) marker.getObject()).getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateStarting", JSON.toJSON(model));
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                model.markerId = ((MapMarkerModel) marker.getObject()).getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateDragging", JSON.toJSON(model));
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                model.markerId = ((MapMarkerModel) marker.getObject()).getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateEnding", JSON.toJSON(model));
            }
        });
    }

    /**
     * Always the same container, empty until the first onUpdateAttrs adds the map.
     */
    @Override
    public View getView() {
        return container;
    }

    @JSMethod(alias = "map_init")
    public void mapInit(JSONObject params, MUSCallback callback) {
        runAction("map_init", params, callback);
    }

    @JSMethod(alias = "lngLat_distance")
    public void lngLatDistance(JSONObject params, MUSCallback callback) {
        runAction("lngLat_distance", params, callback);
    }

    @JSMethod(alias = "map_destroy")
    public void mapDestroy(JSONObject params, MUSCallback callback) {
        runAction("map_destroy", params, callback);
    }

    @JSMethod(alias = "map_area")
    public void mapArea(JSONObject params, MUSCallback callback) {
        runAction("map_area", params, callback);
    }

    @JSMethod(alias = "map_addMarkers")
    public void mapAddMarker(JSONObject params, MUSCallback callback) {
        runAction("map_addMarkers", params, callback);
    }

    @JSMethod(alias = "map_addPolyline")
    public void mapAddPolyline(JSONObject params, MUSCallback callback) {
        runAction("map_addPolyline", params, callback);
    }

    @JSMethod(alias = "map_addPolygon")
    public void mapAddPolygon(JSONObject params, MUSCallback callback) {
        runAction("map_addPolygon", params, callback);
    }

    @JSMethod(alias = "map_addCircle")
    public void mapAddCircle(JSONObject params, MUSCallback callback) {
        runAction("map_addCircle", params, callback);
    }

    @JSMethod(alias = "map_clearMarkers")
    public void mapClearMarkers(JSONObject params, MUSCallback callback) {
        runAction("map_clearMarkers", params, callback);
    }

    @JSMethod(alias = "map_clearPolyline")
    public void mapClearPolyline(JSONObject params, MUSCallback callback) {
        runAction("map_clearPolyline", params, callback);
    }

    @JSMethod(alias = "map_clearPolygon")
    public void mapClearPolygon(JSONObject params, MUSCallback callback) {
        runAction("map_clearPolygon", params, callback);
    }

    @JSMethod(alias = "map_clearCircle")
    public void mapClearCircle(JSONObject params, MUSCallback callback) {
        runAction("map_clearCircle", params, callback);
    }

    @JSMethod(alias = "map_removeMarkers")
    public void mapRemoveMarker(JSONObject params, MUSCallback callback) {
        runAction("map_removeMarkers", params, callback);
    }

    @JSMethod(alias = "map_removePolyline")
    public void mapRemovePolyline(JSONObject params, MUSCallback callback) {
        runAction("map_removePolyline", params, callback);
    }

    @JSMethod(alias = "map_removePolygon")
    public void mapRemovePolygon(JSONObject params, MUSCallback callback) {
        runAction("map_removePolygon", params, callback);
    }

    @JSMethod(alias = "map_removeCircle")
    public void mapRemoveCircle(JSONObject params, MUSCallback callback) {
        runAction("map_removeCircle", params, callback);
    }

    @JSMethod(alias = "map_getBounds")
    public void mapGetBounds(JSONObject params, MUSCallback callback) {
        runAction("map_getBounds", params, callback);
    }

    @JSMethod(alias = "map_getCenter")
    public void mapGetCenter(JSONObject params, MUSCallback callback) {
        runAction("map_getCenter", params, callback);
    }

    @JSMethod(alias = "map_getZoom")
    public void mapGetZoom(JSONObject params, MUSCallback callback) {
        runAction("map_getZoom", params, callback);
    }

    @JSMethod(alias = "map_setCenter")
    public void mapSetCenter(JSONObject params, MUSCallback callback) {
        runAction("map_setCenter", params, callback);
    }

    @JSMethod(alias = "map_setZoom")
    public void mapSetZoom(JSONObject params, MUSCallback callback) {
        runAction("map_setZoom", params, callback);
    }

    @JSMethod(alias = "driving_getRidingRouteList")
    public void drivingGetRidingRouteList(JSONObject params, MUSCallback callback) {
        // The method name and the alias both say driving, but initActionRunners maps this key to
        // RidingGetRidingList.
        runAction("driving_getRidingRouteList", params, callback);
    }

    @JSMethod(alias = "direction_setDirectionRoute")
    public void ridingGetRidingList(JSONObject params, MUSCallback callback) {
        // The Java method name differs from its alias. Script reaches it only by
        // "direction_setDirectionRoute", which shares a runner class with the entry above.
        runAction("direction_setDirectionRoute", params, callback);
    }

    @JSMethod(alias = "direction_getNearMarker")
    public void getNearMarker(JSONObject params, MUSCallback callback) {
        runAction("direction_getNearMarker", params, callback);
    }

    @JSMethod(alias = "walking_getWalkingList")
    public void walkingGetWalkingList(JSONObject params, MUSCallback callback) {
        runAction("walking_getWalkingList", params, callback);
    }

    @JSMethod(alias = "geocoder_getLocation")
    public void geocoderGetLocation(JSONObject params, MUSCallback callback) {
        runAction("geocoder_getLocation", params, callback);
    }

    @JSMethod(alias = "autoComplete_placeSearch")
    public void autoCompletePlaceSearch(JSONObject params, MUSCallback callback) {
        runAction("autoComplete_placeSearch", params, callback);
    }

    @JSMethod(alias = "map_addScale")
    public void mapAddScale(JSONObject params, MUSCallback callback) {
        runAction("map_addScale", params, callback);
    }

    @JSMethod(alias = "marker_select")
    public void mapSelectMarker(JSONObject params, MUSCallback callback) {
        // Last of the forwarding methods; marker_select is registered to MapSelectMarker.
        runAction("marker_select", params, callback);
    }

    /**
     * Each call builds a new runner by reflection, so every runner class needs a public
     * (TextureMapView, Context) constructor. Before the first onUpdateAttrs, mapView is still null
     * and is passed as null. An unknown name, a failing constructor or a failing runner is logged
     * and answered as an error.
     */
    private void runAction(String name, JSONObject params, MUSCallback callback) {
        try {
            ActionRunner actionRunner = actionRunners.get(name)
                    .getConstructor(TextureMapView.class, Context.class)
                    .newInstance(mapView, getContext());
            // The cache is set before execute, so a runner can use it as soon as it starts.
            actionRunner.setaMapCache(aMapCache);
            // A null params object reaches the runner as an empty string, otherwise as the JSON
            // text of the object. The log line runs only if execute returns without throwing.
            actionRunner.execute(name, params == null ? "" : params.toString(), new EmbedCallbackImpl(name, callback));
            LayerLog.logI(TAG, "trigger action: " + name + ", params: " + params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A fresh wrapper is built here because the one passed to execute may never have been
            // created when the failure came from lookup or construction.
            new EmbedCallbackImpl(name, callback).error();
        }
    }

    /**
     * Adapts the runner-facing EmbedCallback to Weex's MUSCallback. Being static, it holds no
     * reference to the view. With a null MUSCallback, every call does nothing.
     */
    public static class EmbedCallbackImpl implements EmbedCallback {

        String name;
        MUSCallback musCallback;

        public EmbedCallbackImpl(String name, MUSCallback callback) {
            this.name = name;
            this.musCallback = callback;
        }

        /**
         * Invokes the script callback with no arguments and writes no log.
         */
        @Override
        public void success() {
            if (musCallback != null) {
                musCallback.invoke();
            }
        }

        /**
         * Passes the runner's result string straight through; the log is written only when a
         * callback exists.
         */
        @Override
        public void success(String result) {
            if (musCallback != null) {
                musCallback.invoke(result);
                LayerLog.logI(TAG, "Invoke success, name: " + name + ", result: " + result);
            }
        }

        /**
         * Invokes the script callback with no arguments and logs the action name.
         */
        @Override
        public void error() {
            if (musCallback != null) {
                musCallback.invoke();
                LayerLog.logI(TAG, "Invoke error, name:" + name);
            }
        }
    }

}
