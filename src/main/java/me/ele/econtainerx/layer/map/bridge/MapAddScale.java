/*
 * Handles map_addScale by turning on the scale control in the map's UI settings and returning
 * true. Neither args nor pageId is read.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

public class MapAddScale extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_addScale";

    public MapAddScale(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call is passed to it and its Boolean result
        // is returned instead of running the body below.
        if (AndroidInstantRuntime.support($ipChange, "-951035774")) {
            return ((Boolean) $ipChange.ipc$dispatch("-951035774", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        getMapView().getMap().getUiSettings().setScaleControlsEnabled(true);
        return true;
    }
}
