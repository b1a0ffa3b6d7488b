/*
 * Handles the map_addPolygon action by parsing a JSON payload into a polygon model, drawing that
 * polygon on the view's map and storing the drawn object in the cache from getaMapCache() under
 * the model's polygon id. execute parses the payload and reports success. addPolygon converts the
 * path, works out the colors and width, and adds the shape.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.MapPolygonModel;
import me.ele.econtainerx.layer.map.model.MapPolygonParentModel;
import me.ele.econtainerx.layer.util.DimenUtil;

public class MapAddPolygon extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_addPolygon";

    public MapAddPolygon(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the whole call goes to it with the same
        // arguments and its Boolean result is returned, so the body below is skipped.
        if (AndroidInstantRuntime.support($ipChange, "-1473156814")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1473156814", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        // The payload is read from pageId, and args is not used. callback.success runs only after
        // the polygon has been added, so a parse or map exception leaves this method before any
        // callback is made.
        addPolygon(((MapPolygonParentModel) new Gson().fromJson(pageId, MapPolygonParentModel.class)).getPolygon());
        callback.success();
        return true;
    }

    private void addPolygon(MapPolygonModel polygonModel) {
        if (AndroidInstantRuntime.support($ipChange, "942506698")) {
            $ipChange.ipc$dispatch("942506698", new Object[]{this, polygonModel});
            return;
        }
        List<LngLatModel> path = polygonModel.getPath();
        List<LatLng> latLngs = new ArrayList();
        // The points keep the order of path, and each one is turned into a LatLng with convert().
        for (LngLatModel lngLat : path) {
            latLngs.add(lngLat.convert());
        }
        // Opacity and color are combined into one int color by ColorUtils.transformColor, once for
        // the outline and once for the fill.
        int strokeColor = ColorUtils.transformColor(polygonModel.getStrokeOpacity(), polygonModel.getStrokeColor());
        int fillColor = ColorUtils.transformColor(polygonModel.getFillOpacity(), polygonModel.getFillColor());
        // The stroke weight is given in dp and is scaled to pixels by DimenUtil.dp2px before it
        // becomes the outline width.
        Polygon polygon = getMapView().getMap().addPolygon(new PolygonOptions().addAll(latLngs).strokeColor(strokeColor).fillColor(fillColor).strokeWidth((float) DimenUtil.dp2px(polygonModel.getStrokeWeight())));
        // The polygon is stored by its id so that later cache calls can reach it.
        getaMapCache().cachePolygon(polygonModel.getPolygonId(), polygon);
    }
}
