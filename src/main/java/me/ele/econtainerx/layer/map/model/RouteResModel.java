/*
 * Serializable Gson bean that ties a pathId to an ordered list of LngLatModel points.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteResModel implements Serializable {
    @SerializedName("pathId")
    private String pathId;
    @SerializedName("locations")
    private List<LngLatModel> location;
    
    
    public String getPathId() {
        return pathId;
    }
    
    public List<LngLatModel> getLocation() {
        return location;
    }
    
    public void setPathId(String pathId) {
        this.pathId = pathId;
    }
    
    public void setLocation(List<LngLatModel> location) {
        this.location = location;
    }
}
