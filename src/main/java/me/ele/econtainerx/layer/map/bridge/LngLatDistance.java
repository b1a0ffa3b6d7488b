/*
 * Returns the straight-line distance between the JSON "origin" and "destination" points, each
 * given as lat and lng. The distance comes from AMapUtils and is sent back as {"distance": value}.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class LngLatDistance extends ActionRunner {

    public static final String NAME = "lngLat_distance";

    public LngLatDistance(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String name, String params, EmbedCallback callback) {

        // Any parse failure, missing object or missing coordinate lands in the catch, which
        // reports an error and returns false.
        try {
            JSONObject json = JSON.parseObject(params);
            JSONObject origin = json.getJSONObject("origin");
            JSONObject destination = json.getJSONObject("destination");
            // LatLng takes latitude first, so lat and lng are read in that order, not the
            // lng-first order of the action name.
            LatLng latLng1 = new LatLng(origin.getDouble("lat"), origin.getDouble("lng"));
            LatLng latLng2 = new LatLng(destination.getDouble("lat"), destination.getDouble("lng"));
            float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
            JSONObject result = new JSONObject();
            result.put("distance", distance);
            callback.success(result.toJSONString());
            return true;
        } catch (Throwable throwable) {
            callback.error();
            return false;
        }
    }
}
