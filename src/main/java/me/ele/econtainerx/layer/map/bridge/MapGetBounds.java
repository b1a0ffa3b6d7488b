/*
 * Handles map_getBounds by reading the visible region from the map's projection. It answers with
 * all four corners of that region's bounding box as a BoundsModel serialised with Gson. Any
 * exception is reported through callback.error and makes execute return false.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.BoundsModel;
import me.ele.econtainerx.layer.map.model.LngLatModel;

public class MapGetBounds extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_getBounds";

    public MapGetBounds(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call and its result go through it instead
        // of the body below.
        if (AndroidInstantRuntime.support($ipChange, "-890828536")) {
            return ((Boolean) $ipChange.ipc$dispatch("-890828536", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        try {
            VisibleRegion visibleRegion = getMapView().getMap().getProjection().getVisibleRegion();
            LatLng northeast = visibleRegion.latLngBounds.northeast;
            LatLng southwest = visibleRegion.latLngBounds.southwest;
            BoundsModel model = new BoundsModel();
            // LngLatModel is built with longitude first, which is the reverse of LatLng.
            model.setNorthEast(new LngLatModel(northeast.longitude, northeast.latitude));
            model.setSouthWest(new LngLatModel(southwest.longitude, southwest.latitude));
            // The bounds only supply northeast and southwest, so the other two corners are made by
            // mixing them. North-west takes the south-west longitude and the north-east latitude,
            // and south-east takes the opposite pair. For example, NE (121.5, 31.3) and SW (121.4,
            // 31.2), written as (lng, lat), give NW (121.4, 31.3) and SE (121.5, 31.2).
            model.setNorthWest(new LngLatModel(southwest.longitude, northeast.latitude));
            model.setSouthEast(new LngLatModel(northeast.longitude, southwest.latitude));
            callback.success(new Gson().toJson(model));
            return true;
        } catch (Throwable th) {
            callback.error();
            return false;
        }
    }
}
