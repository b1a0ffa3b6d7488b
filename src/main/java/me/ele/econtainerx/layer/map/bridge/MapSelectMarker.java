/*
 * Bridge action for marker selection: it parses a marker id from JSON, looks the marker up in the
 * cache's marker map, and answers the page with error for an unknown id and success otherwise.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.MarkerIdModel;

public class MapSelectMarker extends ActionRunner {

    public static final String NAME = "marker_select";

    public MapSelectMarker(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String action, String params, final EmbedCallback callback) {
        //通过Gson将json串转化为markerId Model对象
        Gson gson = new Gson();
        MarkerIdModel markerId = gson.fromJson(params, MarkerIdModel.class);
        //根据id取出对应的marker对象
        Marker marker = getaMapCache().getMarkers().get(markerId.getMarkerId());
        // An unknown id is reported as an error, so the page's callback still gets an answer.
        if (marker == null) {
            callback.error();
            return true;
        }
        // The marker is compared by reference with the cache's current selection; both branches
        // answer success and neither one changes the selection.
        if(getaMapCache().getCurrSelected() == marker) {
            callback.success();
            return true;
        }else {
            float zoom = getMapView().getMap().getCameraPosition().zoom;
            callback.success();
            return true;
        }

    }

}
