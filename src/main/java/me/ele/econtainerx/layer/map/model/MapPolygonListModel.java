/*
 * Gson container for several polygons under "list"; getList returns the stored list, or null when
 * absent.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPolygonListModel implements Serializable {

    @SerializedName("list")
    private List<MapPolygonModel> list;

    public List<MapPolygonModel> getList() {
        return list;
    }
}
