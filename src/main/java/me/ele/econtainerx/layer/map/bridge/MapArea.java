/*
 * Handles map_area by reading two corner points from the JSON payload in pageId. It asks
 * AMapUtils.calculateArea for the area of the rectangle those points span and sends the result
 * back as a JSON object whose only key is area.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.AreaModel;

public class MapArea extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_area";

    public MapArea(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call and its result go through it instead
        // of the body below.
        if (AndroidInstantRuntime.support($ipChange, "851917542")) {
            return ((Boolean) $ipChange.ipc$dispatch("851917542", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        AreaModel areaModel = (AreaModel) new Gson().fromJson(pageId, AreaModel.class);
        // Each corner is rebuilt as a LatLng with latitude first. calculateArea takes the left-top
        // corner and then the right-bottom corner of the rectangle.
        float area = AMapUtils.calculateArea(new LatLng(areaModel.leftTopLatlng.getLat(), areaModel.leftTopLatlng.getLng()), new LatLng(areaModel.rightBottomLatlng.getLat(), areaModel.rightBottomLatlng.getLng()));
        JSONObject object = new JSONObject();
        // The float is boxed and serialised by fastjson, so an area of 1234.5 is sent as
        // {"area":1234.5}.
        object.put("area", Float.valueOf(area));
        callback.success(object.toJSONString());
        return true;
    }
}
