/*
 * Handles map_getZoom by reading the current zoom level from the camera position and answering
 * with it as a fastjson object that has one key, zoom. The payload is not read.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapGetZoom extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_getZoom";

    public MapGetZoom(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call goes to it and its result is returned
        // instead of running the body below.
        if (AndroidInstantRuntime.support($ipChange, "-1906826202")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1906826202", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        float zoom = getMapView().getMap().getCameraPosition().zoom;
        JSONObject object = new JSONObject();
        // The float is boxed before it is put in the object, so zoom level 15.5 is sent as
        // {"zoom":15.5}.
        object.put("zoom", Float.valueOf(zoom));
        callback.success(object.toJSONString());
        return true;
    }
}
