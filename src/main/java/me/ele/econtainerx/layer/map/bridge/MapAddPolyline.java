/*
 * Handles the map_addPolyline action by turning a JSON payload into a polyline model and mapping
 * its path, dotted flag, color, opacity, width, join and cap onto PolylineOptions. The line is
 * then drawn on the view's map and stored in the cache from getaMapCache() under its polyline id.
 * The two helper methods turn the join and cap strings into the map library's enums, and unknown
 * values fall back to miter and butt.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.MapPolylineModel;
import me.ele.econtainerx.layer.map.model.MapPolylineParentModel;
import me.ele.econtainerx.layer.util.DimenUtil;

public class MapAddPolyline extends ActionRunner {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String NAME = "map_addPolyline";

    public MapAddPolyline(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    public boolean execute(String args, String pageId, EmbedCallback callback) {
        // When $ipChange supports this method key, the call and its Boolean result are handed over
        // to it, and the body below is skipped.
        if (AndroidInstantRuntime.support($ipChange, "402531422")) {
            return ((Boolean) $ipChange.ipc$dispatch("402531422", new Object[]{this, args, pageId, callback})).booleanValue();
        }
        // The payload is read from pageId, and args is not used. success is reported only after
        // addPolyline returns without throwing.
        MapPolylineParentModel parentModel = (MapPolylineParentModel) new Gson().fromJson(pageId, MapPolylineParentModel.class);
        addPolyline(parentModel.getPolylineModel());
        callback.success();
        return true;
    }

    private void addPolyline(MapPolylineModel polylineModel) {
        if (AndroidInstantRuntime.support($ipChange, "-1164933958")) {
            $ipChange.ipc$dispatch("-1164933958", new Object[]{this, polylineModel});
            return;
        }
        List<LngLatModel> lngLatModels = polylineModel.getPath();
        List<LatLng> latLngs = new ArrayList();
        // The points keep the order of the path list.
        for (LngLatModel lngLatModel : lngLatModels) {
            latLngs.add(lngLatModel.convert());
        }
        // The color comes from opacity and stroke color through ColorUtils.transformColor, and the
        // width is the stroke weight converted from dp to pixels. For example, lineJoin "round"
        // and lineCap "square" give LineJoinRound and LineCapSquare.
        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngs).setDottedLine(polylineModel.isDottedLine()).color(ColorUtils.transformColor(polylineModel.getStrokeOpacity(), polylineModel.getStrokeColor())).width((float) DimenUtil.dp2px(polylineModel.getStrokeWeight())).lineJoinType(lineJoinType(polylineModel.getLineJoin())).lineCapType(lineCapType(polylineModel.getLineCap()));
        Polyline polyline = getMapView().getMap().addPolyline(polylineOptions);
        // The line is stored by its polyline id so that later cache calls can find it.
        getaMapCache().cachePolyline(polylineModel.getPolylineId(), polyline);
    }

    /**
     * Maps "miter", "round" and "bevel" to the matching join type. Any other string, null
     * included, gives LineJoinMiter; null is safe because equals is called on the literal.
     */
    private PolylineOptions.LineJoinType lineJoinType(String lineJoin) {
        if (AndroidInstantRuntime.support($ipChange, "1952356145")) {
            return (PolylineOptions.LineJoinType) $ipChange.ipc$dispatch("1952356145", new Object[]{this, lineJoin});
        } else if ("miter".equals(lineJoin)) {
            return PolylineOptions.LineJoinType.LineJoinMiter;
        } else {
            if ("round".equals(lineJoin)) {
                return PolylineOptions.LineJoinType.LineJoinRound;
            }
            if ("bevel".equals(lineJoin)) {
                return PolylineOptions.LineJoinType.LineJoinBevel;
            }
            return PolylineOptions.LineJoinType.LineJoinMiter;
        }
    }

    /**
     * Maps "butt", "round" and "square" to the matching cap type. Any other value, such as
     * "rounded" or null, gives LineCapButt.
     */
    private PolylineOptions.LineCapType lineCapType(String lineCap) {
        if (AndroidInstantRuntime.support($ipChange, "192330621")) {
            return (PolylineOptions.LineCapType) $ipChange.ipc$dispatch("192330621", new Object[]{this, lineCap});
        } else if ("butt".equals(lineCap)) {
            return PolylineOptions.LineCapType.LineCapButt;
        } else {
            if ("round".equals(lineCap)) {
                return PolylineOptions.LineCapType.LineCapRound;
            }
            if ("square".equals(lineCap)) {
                return PolylineOptions.LineCapType.LineCapSquare;
            }
            return PolylineOptions.LineCapType.LineCapButt;
        }
    }
}
