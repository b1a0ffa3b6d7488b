/*
 * Handles map_clearPolygon by asking the cache from getaMapCache() to clear its polygons and then
 * reporting success. The payload is not read.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapClearPolygon extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_clearPolygon";

    public MapClearPolygon(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call goes to it with the same arguments and
        // its result is returned.
        if (AndroidInstantRuntime.support($ipChange, "1692607110")) {
            return ((Boolean) $ipChange.ipc$dispatch("1692607110", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        getaMapCache().clearPolygon();
        callback.success();
        return true;
    }
}
