/*
 * Draws a circle on the map from JSON parameters, then stores the new Circle in the shared cache
 * under the circle's id. Center, dash type, radius, colors and stroke width all come from the
 * parsed model. Colors merge an opacity with a color value through ColorUtils, and stroke width is
 * turned from dp into pixels.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.google.gson.Gson;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.MapCircleModel;
import me.ele.econtainerx.layer.map.model.MapCircleParamsModel;
import me.ele.econtainerx.layer.util.DimenUtil;

public class MapAddCircle extends ActionRunner {

    public static final String NAME = "map_addCircle";

    public MapAddCircle(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String name, String params, EmbedCallback callback) {
        // No try block, so a bad params string or a missing circle throws to the caller, and
        // neither success nor error is called.
        Gson gson = new Gson();
        MapCircleParamsModel model = gson.fromJson(params, MapCircleParamsModel.class);
        MapCircleModel circle = model.circle;
        Circle mapCircle = getMapView().getMap()
                .addCircle(new CircleOptions().center(circle.center.convert())
                        //Dash样式支持类型
                        .setStrokeDottedLineType(circle.getLineType())
                        .radius(circle.radius)
                        .fillColor(ColorUtils.transformColor(circle.fillOpacity, circle.fillColor))
                        .strokeColor(ColorUtils.transformColor(circle.strokeOpacity, circle.strokeColor))
                        .strokeWidth(DimenUtil.dp2px(circle.strokeWidth))
                );
        // Caching by circleId keeps a handle to the drawn circle; a repeated id is handed to the
        // cache again.
        getaMapCache().cacheCircle(circle.circleId, mapCircle);
        callback.success();
        return true;
    }
}
