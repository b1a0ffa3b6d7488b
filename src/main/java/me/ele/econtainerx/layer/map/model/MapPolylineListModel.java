/*
 * Gson container for several polylines under "list"; getList returns the stored list, or null when
 * absent.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPolylineListModel implements Serializable {

    @SerializedName("list")
    private List<MapPolylineModel> list;

    public List<MapPolylineModel> getList() {
        return list;
    }
}
