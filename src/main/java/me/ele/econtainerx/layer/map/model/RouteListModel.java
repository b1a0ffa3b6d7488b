/*
 * Getter-only Gson wrapper whose "list" key holds RouteModel entries. The list is null if that key
 * is missing.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteListModel implements Serializable {
    @SerializedName("list")
    private List<RouteModel> list;
    
    public List<RouteModel> getList() {
        return list;
    }
}
