/*
 * Bridge action that parses a JSON id list and removes each listed polygon from the shared map
 * cache, then answers the page with success.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.google.gson.Gson;

import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.IdsModel;

public class MapRemovePolygon extends ActionRunner {

    public static final String NAME = "map_removePolygon";

    public MapRemovePolygon(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String action, String params, final EmbedCallback callback) {
        //通过Gson将json串转化为IdsModel对象
        Gson gson = new Gson();
        IdsModel idsModel = gson.fromJson(params, IdsModel.class);
        List<String> idList = idsModel.getIdList();
        // A missing id list counts as nothing to remove and still answers success.
        if (idList == null) {
            callback.success();
            return true;
        }
        for (String id : idList) {
            // Success is reported after the loop as a whole, with no per-id result, so the page
            // cannot tell which ids matched a polygon.
            getaMapCache().removePolygon("" + id);
        }
        callback.success();
        return true;
    }
}
