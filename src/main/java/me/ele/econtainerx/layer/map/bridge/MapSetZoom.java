/*
 * Bridge action that sets the map zoom level, either at once or animated over the given duration,
 * leaving the centre where it is.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapSetZoom extends ActionRunner {

    public static final String NAME = "map_setZoom";

    public MapSetZoom(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String action, String params, final EmbedCallback callback) {
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            boolean immediately = jsonObject.getBoolean("immediately");
            int duration = jsonObject.getInteger("duration");
            // Read as an integer; like "immediately" and "duration" it must be present, because
            // unboxing a missing value throws and leads to the error reply.
            int zoom = jsonObject.getInteger("zoom");

            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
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


            // As on the immediate path, success is reported without waiting for the animation to
            // finish or be cancelled.
            callback.success();
            return true;
        } catch (Throwable e) {

        }
        // Only reached after a caught exception: the page gets error and the method returns false.
        callback.error();
        return false;
    }
}
