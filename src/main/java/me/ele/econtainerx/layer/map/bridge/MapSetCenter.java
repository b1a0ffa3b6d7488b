/*
 * Bridge action that moves the map centre to a given lng/lat, read from a nested "center" object,
 * either at once or as an animation of the given duration, keeping the current zoom.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapSetCenter extends ActionRunner {

    public static final String NAME = "map_setCenter";

    public MapSetCenter(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String action, String params, final EmbedCallback callback) {
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            // getBoolean and getInteger return boxed values, so a missing "immediately" or
            // "duration" fails on unboxing and ends in callback.error() with false; "duration" is
            // therefore required even when immediately is true.
            boolean immediately = jsonObject.getBoolean("immediately");
            int duration = jsonObject.getInteger("duration");
            JSONObject center = jsonObject.getJSONObject("center");
            double lng = center.getDouble("lng");
            double lat = center.getDouble("lat");

            float zoom = getMapView().getMap().getCameraPosition().zoom;
            // Tilt and bearing are passed as 0, so recentring also flattens and un-rotates the
            // camera.
            CameraPosition cameraPosition = new CameraPosition(new LatLng(lat, lng), zoom, 0, 0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            //直接进行移图
            if (immediately) {
                getMapView().getMap().moveCamera(cameraUpdate);
                callback.success();
                return true;
            }

            //过渡移图
            getMapView().getMap().animateCamera(cameraUpdate, duration, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });


            // Success is sent as soon as the animation starts; the empty CancelableCallback means
            // its completion or cancellation is never reported.
            callback.success();
            return true;
        } catch (Throwable e) {

        }
        // Reached only through a caught exception, the one path that returns false.
        callback.error();
        return false;
    }
}
