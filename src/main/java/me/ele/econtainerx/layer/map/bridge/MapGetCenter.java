/*
 * Handles map_getCenter by reading the camera target, the point the map is centred on, and
 * answering with it as a fastjson object that holds lng and lat. The payload is not read.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapGetCenter extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_getCenter";

    public MapGetCenter(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call goes to it and its Boolean result is
        // returned instead of running the body below.
        if (AndroidInstantRuntime.support($ipChange, "1557159592")) {
            return ((Boolean) $ipChange.ipc$dispatch("1557159592", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        LatLng target = getMapView().getMap().getCameraPosition().target;
        JSONObject object = new JSONObject();
        // Both values are boxed doubles, so a center at longitude 121.47 and latitude 31.23 comes
        // back with lng 121.47 and lat 31.23.
        object.put("lng", Double.valueOf(target.longitude));
        object.put("lat", Double.valueOf(target.latitude));
        callback.success(object.toJSONString());
        return true;
    }
}
