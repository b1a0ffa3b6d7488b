/*
 * Handles map_init by reading a JSON payload from pageId. It sets the map's minimum and maximum
 * zoom, moves the camera to the start zoom and switches scroll gestures, zoom controls and rotate
 * gestures on or off. Any exception, including one from Gson on a malformed payload, is answered
 * with callback.error and a false return.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.MapInitModel;

public class MapInit extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_init";

    public MapInit(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call and its result go through it instead
        // of the body below.
        if (AndroidInstantRuntime.support($ipChange, "597322601")) {
            return ((Boolean) $ipChange.ipc$dispatch("597322601", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        try {
            MapInitModel mapInitModel = (MapInitModel) new Gson().fromJson(pageId, MapInitModel.class);
            AMap aMap = getMapView().getMap();
            // zooms must hold at least two entries in the form [min, max], for example [3, 19].
            // Fewer entries throw, and the catch below answers with an error.
            aMap.setMinZoomLevel(((Integer) mapInitModel.getZooms().get(0)).intValue());
            aMap.setMaxZoomLevel(((Integer) mapInitModel.getZooms().get(1)).intValue());
            // The zoom range is set before the camera moves, so zoomTo runs against the new
            // minimum and maximum.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapInitModel.getZoom()));
            // isDragEnable controls scroll gestures, isZoomEnable controls the zoom controls, and
            // isRotateEnable controls rotate gestures.
            aMap.getUiSettings().setScrollGesturesEnabled(mapInitModel.isDragEnable());
            aMap.getUiSettings().setZoomControlsEnabled(mapInitModel.isZoomEnable());
            aMap.getUiSettings().setRotateGesturesEnabled(mapInitModel.isRotateEnable());
            callback.success();
            return true;
        } catch (Throwable th) {
            callback.error();
            return false;
        }
    }
}
