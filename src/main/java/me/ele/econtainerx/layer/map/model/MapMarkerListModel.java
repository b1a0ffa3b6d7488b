/*
 * Gson container for a batch of markers under the "list" key; getList returns the stored list
 * itself, or null when the key is absent.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapMarkerListModel implements Serializable {

    @SerializedName("list")
    private List<MapMarkerModel> list;

    public List<MapMarkerModel> getList() {
        return list;
    }

    public void setList(List<MapMarkerModel> list) {
        this.list = list;
    }
}
