package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable Gson bean for a route made of RoutesPointModel points. It also holds a flag for
 * whether the route is the minimum one and a type string, each read and set through an accessor.
 */
public class RoutesModel implements Serializable {
    @SerializedName("list")
    private List<RoutesPointModel> list;
    @SerializedName("isMinRoute")
    private boolean isMinRoute;
    @SerializedName("type")
    private String type;
    
    public List<RoutesPointModel> getList() {
        return list;
    }
    
    public void setList(List<RoutesPointModel> list) {
        this.list = list;
    }
    
    public boolean isMinRoute() {
        return isMinRoute;
    }
    
    public void setMinRoute(boolean minRoute) {
        isMinRoute = minRoute;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
