/*
 * Embeds an AMap TextureMapView in a WindVane embed view and links it to the page both ways.
 * generateView builds a FrameLayout and hands the embed's object parameters to onUpdateAttrs.
 * onUpdateAttrs creates the map once, applies zoom, zoom range, compass, scale and location
 * settings, then registers listeners that turn map, camera, location, marker click and drag
 * callbacks into named events fired on the web view. Page calls arrive through execute, which
 * folds each camelCase or snake_case action name into one registry key. runAction then builds a
 * fresh runner by reflection from that key's class, gives it the map, context and the shared
 * AMapCache, and answers through EmbedCallbackImpl. Lifecycle calls reach the map only once it
 * exists.
 */
package me.ele.econtainerx.layer.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.taobao.windvane.embed.BaseEmbedView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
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

/**
 * WebView Map容器
 */
public class WebMapEmbedView extends BaseEmbedView {

    /**
     * Log tag used by every LayerLog line in this class and in EmbedCallbackImpl.
     */
    private static final String TAG = "Layer:WebMap";

    /**
     * Returned by getViewType as this embed view's type name.
     */
    public static final String TYPE = "alscmap";

    /**
     * Android 系统提供的容器
     */
    private FrameLayout container;

    /**
     * Built by the first onUpdateAttrs call and null until then, which is why the lifecycle
     * methods check it and why a runner can receive null.
     */
    private TextureMapView mapView;

    /**
     * Taken from mapView.getMap() right after the view is built; every setting and listener below
     * goes through this instance.
     */
    private AMap aMap;

    /**
     * zoom 缩放级别
     */
    private float currZoom;

    /**
     * True from the camera callback that fires map_zoomstart until onCameraChangeFinish fires
     * map_zoomend, so a zooming camera move yields one start and one end event, however many
     * change callbacks come in between.
     */
    private boolean isZooming;

    /**
     * Maps registry keys to runner classes; filled in the constructor and afterwards only read, by
     * runAction. Two keys, driving_getRidingRouteList and direction_setDirectionRoute, point to
     * the same class.
     */
    private final Map<String, Class<? extends ActionRunner>> actionRunners = new ConcurrentHashMap<>();


    /**
     * One cache for the life of this view, handed to every runner, so what one action stores there
     * is visible to later actions.
     */
    private final AMapCache aMapCache = new AMapCache();

    /**
     * Runs before any instance method, so the registry is complete before execute can dispatch.
     */
    public WebMapEmbedView() {
        initActionRunners();
    }

    /**
     * Keys here must match the names execute passes to runAction; a key missing here makes
     * runAction throw and answer the page with error.
     */
    private void initActionRunners() {
        actionRunners.put("map_init", MapInit.class);
        actionRunners.put("lngLat_distance", LngLatDistance.class);
        // map_destroy is a page action run by a runner; it is separate from onDestroy, which only
        // forwards the lifecycle to mapView.
        actionRunners.put("map_destroy", MapDestroy.class);
        actionRunners.put("map_area", MapArea.class);
        actionRunners.put("map_addMarkers", MapAddMarker.class);
        actionRunners.put("map_addPolyline", MapAddPolyline.class);
        actionRunners.put("map_addPolygon", MapAddPolygon.class);
        actionRunners.put("map_addCircle", MapAddCircle.class);
        actionRunners.put("map_clearMarkers", MapClearMarkers.class);
        actionRunners.put("map_clearPolyline", MapClearPolyline.class);
        actionRunners.put("map_clearPolygon", MapClearPolygon.class);
        actionRunners.put("map_clearCircle", MapClearCircle.class);
        actionRunners.put("map_removeMarkers", MapRemoveMarker.class);
        actionRunners.put("map_removePolyline", MapRemovePolyline.class);
        actionRunners.put("map_removePolygon", MapRemovePolygon.class);
        actionRunners.put("map_removeCircle", MapRemoveCircle.class);
        actionRunners.put("map_getBounds", MapGetBounds.class);
        actionRunners.put("map_getCenter", MapGetCenter.class);
        actionRunners.put("map_getZoom", MapGetZoom.class);
        actionRunners.put("map_setCenter", MapSetCenter.class);
        actionRunners.put("map_setZoom", MapSetZoom.class);
        actionRunners.put("driving_getRidingRouteList", RidingGetRidingList.class);
        actionRunners.put("direction_setDirectionRoute", RidingGetRidingList.class);
        actionRunners.put("direction_getNearMarker", GetNearMarker.class);
        actionRunners.put("walking_getWalkingList", WalkingGetWalkingList.class);
        actionRunners.put("geocoder_getLocation", GeocoderGetLocation.class);
        actionRunners.put("autoComplete_placeSearch", AutoCompletePlaceSearch.class);
        actionRunners.put("map_addScale", MapAddScale.class);
        actionRunners.put("marker_select", MapSelectMarker.class);
    }

    /**
     * Creates the container first because onUpdateAttrs ends by adding the map view to it. Returns
     * the container whether or not the map was built.
     */
    @Override
    protected View generateView(Context context) {
        LayerLog.logI(TAG, "WebMapEmbedView create, tag:" + getViewType());
        container = new FrameLayout(context);
        LayerLog.logI(TAG, "generateView, params: " + params);
        // onUpdateAttrs receives a new HashMap filled from the embed's object parameters rather
        // than that map itself.
        Map<String,String> objMap = new HashMap<>();
        objMap.putAll(params.mObjectParam);
        onUpdateAttrs(objMap);
        return container;
    }
    /**
     * Forwarded to the map only once it exists; before onUpdateAttrs has built it, only the base
     * class is told. onPause and onDestroy below follow the same rule.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null) {
            mapView.onResume();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapView != null) {
            mapView.onDestroy();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(mapView != null) {
            mapView.onPause();
        }
    }
    /**
     * Returns -1 for a null map, a missing key, a null value or text that does not parse. "12"
     * gives 12, while "12.5" or "abc" throw NumberFormatException, which is caught and yields -1.
     */
    private int getSafeInt(Map<String,String> params,String key){
        if(params == null) {
            return -1;
        }
        try {
            if(params.containsKey(key)) {
                String val = params.get(key);
                if(val != null) {
                    return Integer.parseInt(val);
                }
            }
        }catch(Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * Boolean.parseBoolean does not throw, so any present non-null value decides the result:
     * "true" or "TRUE" gives true, while "1" or "yes" gives false rather than defaultValue. Only a
     * null map, a missing key or a null value falls back to defaultValue.
     */
    private boolean getSafeBoolean(Map<String,String> params,String key,boolean defaultValue) {
        if(params == null) {
            return defaultValue;
        }
        try {
            if(params.containsKey(key)) {
                String val = params.get(key);
                if(val != null) {
                    return Boolean.parseBoolean(val);
                }
            }
        }catch(Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
    /**
     * Builds the map only on the first call; later calls return at once, so attributes passed
     * afterwards are not applied. It needs container to be set already, which generateView does
     * before calling it.
     */
    public void onUpdateAttrs(Map<String,String> params) {
        if(mapView !=null) {
            return;
        }
        // 更新属性
        int zoom = getSafeInt(params,"zoom");
        // Each entry stays 0 unless parsed. "3,19" gives a minimum of 3 and a maximum of 19. With
        // "3", the second index is out of bounds, the exception is caught, and the maximum stays
        // 0. If "zooms" is missing, both stay 0. A 0 maximum is not set, so the map keeps its own.
        int[] zoomRange = new int[2];
        try {
            String[] zooms = params.get("zooms").split(",");
            for (int i = 0; i < zoomRange.length; ++i) {
                zoomRange[i] = Integer.parseInt(zooms[i]);
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
        // The defaults differ. The compass stays off unless showCompass is "true". The scale stays
        // on unless showScale is given with any other value.
        boolean showCompass = getSafeBoolean(params,"showCompass",false);
        boolean showScale = getSafeBoolean(params,"showScale",true);
        // Compass and scale are fixed through AMapOptions when the view is constructed, not set on
        // the map afterwards.
        AMapOptions options = new AMapOptions().scaleControlsEnabled(showScale).compassEnabled(showCompass);
        mapView = new TextureMapView(getContext(),options);
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        aMap = mapView.getMap();
        aMap.showBuildings(false);
        aMap.setMinZoomLevel(zoomRange[0]);
        if (zoomRange[1] > 0) {
            aMap.setMaxZoomLevel(zoomRange[1]);
        }
        // zoom is -1 when the attribute is absent or does not parse, and that value is still
        // passed to zoomTo.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(cameraUpdate);
        // Passing null to onCreate gives the map no saved state to restore.
        mapView.onCreate(null);
        setupLocationStyle(getContext(), aMap,params);
        initSettings();
        initEvent();
        container.addView(mapView);
    }

    /**
     * Uses the bundled gps_point icon and hides the accuracy circle with a stroke width of 0 and
     * alpha 0 in both the stroke and fill colours. The location layer is on unless
     * userLocationVisible is given with a value other than true. AMap's own locate button is
     * hidden.
     */
    private void setupLocationStyle(Context context, AMap aMap,Map<String,String> params) {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        style.strokeColor(Color.argb(0, 255, 255, 255));
        style.strokeWidth(0);
        style.radiusFillColor(Color.argb(0, 255, 255, 255));
        style.myLocationType(5);
        style.showMyLocation(true);
        aMap.setMyLocationStyle(style);
        // 是否显示地图上的当前位置
        aMap.setMyLocationEnabled(getSafeBoolean(params,"userLocationVisible", true));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

    }

    /**
     * 初始化配置
     */
    private void initSettings() {
        // Hides the on-map zoom buttons and turns off tilt gestures; other gestures keep AMap's
        // settings.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // 普通地图模式
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Seeds currZoom with the current camera zoom so the first camera callback can tell a pan
        // from a zoom.
        currZoom = aMap.getCameraPosition().zoom;
        // 地图加载完成事件
        aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // 分发到WebContainer容器
                fireEvent("map_complete", "");
            }
        });
        // 点击地图事件
        aMap.addOnMapClickListener(new AMap.OnMapClickListener() {
            // Sends the tapped point as MapClickModel JSON; LngLatModel is given the longitude
            // before the latitude here.
            @Override
            public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
                MapClickModel model = new MapClickModel();
                model.location = new LngLatModel(latLng.longitude, latLng.latitude);
                fireEvent("map_click", JSON.toJSONString(model));
            }
        });
        // 地图移动监听
        aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Worked case starting at zoom 15: a pan keeps 15 and returns at once. A pinch
            // reporting 15.3 differs, so it fires map_zoomstart and sets isZooming. A later 15.7
            // only updates currZoom. The check is exact float equality.
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraPosition.zoom == currZoom) {
                    // 拖动地图而不是缩放
                    return;
                }
                if (!isZooming) {
                    // 放大缩小开始
                    fireEvent("map_zoomstart", "");
                    isZooming = true;
                }
                currZoom = cameraPosition.zoom;
            }

            // Always fires map_moveend, preceded by map_zoomend if a zoom began. Continuing the
            // example, finishing at 16 sends map_zoomend then map_moveend, while the pan sends
            // map_moveend alone. currZoom is refreshed in both cases.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                currZoom = cameraPosition.zoom;
                if (isZooming) {
                    // 放大缩小结束
                    fireEvent("map_zoomend", "");
                    isZooming = false;
                }
                fireEvent("map_moveend", "");
            }
        });
        // 定位监听
        aMap.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            // Each update from the location layer is sent as latitude and longitude JSON under
            // map_locationChanged.
            @Override
            public void onMyLocationChange(Location location) {
                LngLatModel model = new LngLatModel();
                model.setLat(location.getLatitude());
                model.setLng(location.getLongitude());
                fireEvent("map_locationChanged", JSON.toJSONString(model));
            }
        });
        // 指定某个 marker 的点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Builds the marker_click payload from the id in the MapMarkerModel stored as the
            // marker's object and from the marker's on-screen position. Returning true tells AMap
            // the click is handled; a null marker returns false and leaves the click to AMap.
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return false;
                }
                Projection proj = aMap.getProjection();
                Point mapPoint = proj.toScreenLocation(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                MapMarkerModel mapMarkerModel = (MapMarkerModel) marker.getObject();
                MarkerOutModel model = new MarkerOutModel();
                model.markerId = mapMarkerModel.getMarkerId();
                // toScreenLocation gives pixels; both axes go through DimenUtil.px2dip before they
                // are sent.
                model.point = new MarkerOutModel.PointModel(DimenUtil.px2dip(mapPoint.x), DimenUtil.px2dip(mapPoint.y));
                fireEvent("marker_click", JSON.toJSONString(model));
                return true;
            }
        });
        // Marker拖拽
        aMap.addOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            // The three drag callbacks build the same payload, the marker id plus latitude then
            // longitude. They differ only in event name: DragStateStarting, DragStateDragging and
            // DragStateEnding.
            @Override
            public void onMarkerDragStart(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                MapMarkerModel markerModel = (MapMarkerModel) marker.getObject();
                model.markerId = markerModel.getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateStarting", JSON.toJSONString(model));
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                MapMarkerModel markerModel = (MapMarkerModel) marker.getObject();
                model.markerId = markerModel.getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateDragging", JSON.toJSONString(model));
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                MarkerDragModel model = new MarkerDragModel();
                MapMarkerModel markerModel = (MapMarkerModel) marker.getObject();
                model.markerId = markerModel.getMarkerId();
                model.position = new MarkerDragModel.PositionModel(marker.getPosition().latitude, marker.getPosition().longitude);
                fireEvent("DragStateEnding", JSON.toJSONString(model));
            }
        });
    }

    /**
     * Every map event in this class leaves through here, carrying either a JSON string or an empty
     * string as data.
     */
    private void fireEvent(String event, String data) {
        webView.fireEvent(event, data);
    }


    /**
     * Returns the FrameLayout made by generateView; it is null before generateView has run.
     */
    @Override
    public View getView() {
        return container;
    }

    /**
     * Accepts a camelCase name or its snake_case form, runs the snake_case registry key and
     * returns true. Any other name returns false without touching the callback. The pairs are not
     * always mechanical: ridingGetRidingList leads to direction_setDirectionRoute and mapAddMarker
     * to map_addMarkers.
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        LayerLog.logI(TAG, "Web call execute, name:" + action + ", params:" + params);
        if ("mapSelectMarker".equals(action) || "marker_select".equals(action)) {
            this.runAction("marker_select", params, wvCallBackContext);
            return true;
        } else if ("mapAddScale".equals(action) || "map_addScale".equals(action)) {
            this.runAction("map_addScale", params, wvCallBackContext);
            return true;
        } else if ("autoCompletePlaceSearch".equals(action) || "autoComplete_placeSearch".equals(action)) {
            this.runAction("autoComplete_placeSearch", params, wvCallBackContext);
            return true;
        } else if ("geocoderGetLocation".equals(action) || "geocoder_getLocation".equals(action)) {
            this.runAction("geocoder_getLocation", params, wvCallBackContext);
            return true;
        } else if ("walkingGetWalkingList".equals(action) || "walking_getWalkingList".equals(action)) {
            this.runAction("walking_getWalkingList", params, wvCallBackContext);
            return true;
        } else if ("getNearMarker".equals(action) || "direction_getNearMarker".equals(action)) {
            this.runAction("direction_getNearMarker", params, wvCallBackContext);
            return true;
        } else if ("ridingGetRidingList".equals(action) || "direction_setDirectionRoute".equals(action)) {
            this.runAction("direction_setDirectionRoute", params, wvCallBackContext);
            return true;
        } else if ("drivingGetRidingRouteList".equals(action) || "driving_getRidingRouteList".equals(action)) {
            this.runAction("driving_getRidingRouteList", params, wvCallBackContext);
            return true;
        } else if ("mapSetZoom".equals(action) || "map_setZoom".equals(action)) {
            this.runAction("map_setZoom", params, wvCallBackContext);
            return true;
        } else if ("mapSetCenter".equals(action) || "map_setCenter".equals(action)) {
            this.runAction("map_setCenter", params, wvCallBackContext);
            return true;
        } else if ("mapGetZoom".equals(action) || "map_getZoom".equals(action)) {
            this.runAction("map_getZoom", params, wvCallBackContext);
            return true;
        } else if ("mapGetCenter".equals(action) || "map_getCenter".equals(action)) {
            this.runAction("map_getCenter", params, wvCallBackContext);
            return true;
        } else if ("mapGetBounds".equals(action) || "map_getBounds".equals(action)) {
            this.runAction("map_getBounds", params, wvCallBackContext);
            return true;
        } else if ("mapRemoveCircle".equals(action) || "map_removeCircle".equals(action)) {
            this.runAction("map_removeCircle", params, wvCallBackContext);
            return true;
        } else if ("mapRemovePolygon".equals(action) || "map_removePolygon".equals(action)) {
            this.runAction("map_removePolygon", params, wvCallBackContext);
            return true;
        } else if ("mapRemovePolyline".equals(action) || "map_removePolyline".equals(action)) {
            this.runAction("map_removePolyline", params, wvCallBackContext);
            return true;
        } else if ("mapRemoveMarker".equals(action) || "map_removeMarkers".equals(action)) {
            this.runAction("map_removeMarkers", params, wvCallBackContext);
            return true;
        } else if ("mapClearCircle".equals(action) || "map_clearCircle".equals(action)) {
            this.runAction("map_clearCircle", params, wvCallBackContext);
            return true;
        } else if ("mapClearPolyline".equals(action) || "map_clearPolyline".equals(action)) {
            this.runAction("map_clearPolyline", params, wvCallBackContext);
            return true;
        } else if ("mapClearPolygon".equals(action) || "map_clearPolygon".equals(action)) {
            this.runAction("map_clearPolygon", params, wvCallBackContext);
            return true;
        } else if ("mapClearMarkers".equals(action) || "map_clearMarkers".equals(action)) {
            this.runAction("map_clearMarkers", params, wvCallBackContext);
            return true;
        } else if ("mapAddPolygon".equals(action) || "map_addPolygon".equals(action)) {
            this.runAction("map_addPolygon", params, wvCallBackContext);
            return true;
        } else if ("mapAddCircle".equals(action) || "map_addCircle".equals(action)) {
            this.runAction("map_addCircle", params, wvCallBackContext);
            return true;
        } else if ("mapAddPolyline".equals(action) || "map_addPolyline".equals(action)) {
            this.runAction("map_addPolyline", params, wvCallBackContext);
            return true;
        } else if ("mapAddMarker".equals(action) || "map_addMarkers".equals(action)) {
            this.runAction("map_addMarkers", params, wvCallBackContext);
            return true;
        } else if ("mapArea".equals(action) || "map_area".equals(action)) {
            this.runAction("map_area", params, wvCallBackContext);
            return true;
        } else if ("mapDestroy".equals(action) || "map_destroy".equals(action)) {
            this.runAction("map_destroy", params, wvCallBackContext);
            return true;
        } else if ("lngLatDistance".equals(action) || "lngLat_distance".equals(action)) {
            this.runAction("lngLat_distance", params, wvCallBackContext);
            return true;
        } else if ("mapInit".equals(action) || "map_init".equals(action)) {
            this.runAction("map_init", params, wvCallBackContext);
            return true;
        }
        return false;
    }

    /**
     * Each call gets its own runner instance, and the shared aMapCache is the one object every
     * runner receives.
     */
    private void runAction(String action, String params, WVCallBackContext wvCallBackContext) {
        try {
            // If the key is not registered, or the class lacks the constructor, this throws. The
            // catch below prints it and answers the page's callback with an error. mapView is
            // passed as it is, even before onUpdateAttrs has built it.
            ActionRunner runner = actionRunners.get(action).getConstructor(TextureMapView.class, Context.class).newInstance(mapView, getContext());
            // The cache is set before execute, so the runner already holds it when its work
            // begins.
            runner.setaMapCache(this.aMapCache);
            // The callback carries the registry key, not the name the page used, so its log lines
            // show the key.
            runner.execute(action, params, new EmbedCallbackImpl(action, wvCallBackContext));
            LayerLog.logI(TAG, "invoke action, name:" +action + ", params:" + params);
        }catch (Throwable e) {
            e.printStackTrace();
            // Any exception from lookup, construction, setaMapCache or execute ends here, and the
            // page gets error() with no details.
            new EmbedCallbackImpl(action, wvCallBackContext).error();
        }
    }

    @Override
    protected String getViewType() {
        return TYPE;
    }




    /**
     * Passes EmbedCallback results on to a WindVane callback. A null callback makes every method
     * do nothing. name is used only in log lines, and success() without a result is the one path
     * that logs nothing.
     */
    public static class EmbedCallbackImpl implements EmbedCallback {
        String name;
        WVCallBackContext callback;

        public EmbedCallbackImpl(String name, WVCallBackContext callback) {
            this.name = name;
            this.callback = callback;
        }

        @Override
        public void success() {
            if (callback != null) callback.success();
        }

        @Override
        public void success(String result) {
            if (callback != null) {
                callback.success(result);
                LayerLog.logI(TAG, "invoke success, name:" + name + ", result:" + result);
            }
        }

        @Override
        public void error() {
            if (callback != null) {
                callback.error();
                LayerLog.logI(TAG, "invoke error, name:" + name);
            }
        }
    }
}
