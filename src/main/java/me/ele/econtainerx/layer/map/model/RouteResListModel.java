/*
 * Serializable Gson wrapper whose "list" key holds RouteResModel entries, read and set through a
 * plain getter and setter.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteResListModel implements Serializable {
    @SerializedName("list")
    private List<RouteResModel> list;
    
    public List<RouteResModel> getList() {
        return list;
    }
    
    public void setList(List<RouteResModel> list) {
        this.list = list;
    }
}
