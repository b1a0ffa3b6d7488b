/*
 * Handles map_destroy by emptying the cache from getaMapCache() and then clearing the view's map
 * itself. Success is reported only once both calls have returned.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapDestroy extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_destroy";

    public MapDestroy(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call and its result go through it instead
        // of the body below.
        if (AndroidInstantRuntime.support($ipChange, "-1037423657")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1037423657", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        // Any failure is reported as an error, yet true is still returned.
        try {
            // The cache is cleared before the map, so if the map clear throws, the cache is
            // already empty by the time the error is reported.
            getaMapCache().clear();
            getMapView().getMap().clear();
            callback.success();
        } catch (Throwable th) {
            callback.error();
        }
        return true;
    }
}
