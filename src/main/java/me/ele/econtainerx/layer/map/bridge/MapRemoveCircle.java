/*
 * Handles map_removeCircle by reading a list of ids from the JSON payload in pageId. It asks the
 * cache from getaMapCache() to remove the circle for each id in turn and then reports success.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.IdsModel;

public class MapRemoveCircle extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_removeCircle";

    public MapRemoveCircle(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call goes to it and its Boolean result is
        // returned instead of running the body below.
        if (AndroidInstantRuntime.support($ipChange, "-160905523")) {
            return ((Boolean) $ipChange.ipc$dispatch("-160905523", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        List<String> ids = ((IdsModel) new Gson().fromJson(pageId, IdsModel.class)).getIdList();
        // A payload with no id list gives null here. That case is treated as nothing to remove and
        // still reports success.
        if (ids == null) {
            callback.success();
            return true;
        }
        for (String id : ids) {
            // Adding "" turns a null element into the string "null" before it is passed to
            // removeCircle.
            getaMapCache().removeCircle(id + "");
        }
        callback.success();
        return true;
    }
}
