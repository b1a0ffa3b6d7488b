/*
 * Serializable bean that pairs a list of route points with a single position and a type string.
 * Gson fills and writes its fields under the JSON keys named in each annotation, and plain getters
 * and setters expose all three.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NearMarkerModel implements Serializable {
    @SerializedName("list")
    private List<RoutesPointModel> list;
    @SerializedName("position")
    private LngLatModel position;
    @SerializedName("type")
    private String type;
    
    public List<RoutesPointModel> getList() {
        return list;
    }
    
    public void setList(List<RoutesPointModel> list) {
        this.list = list;
    }
    
    public LngLatModel getPosition() {
        return position;
    }
    
    public void setPosition(LngLatModel position) {
        this.position = position;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
