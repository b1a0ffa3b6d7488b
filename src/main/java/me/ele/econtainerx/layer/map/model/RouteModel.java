/*
 * Getter-only Gson bean for one route: a path id with start and end LngLatModel points.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteModel implements Serializable {
    @SerializedName("pathId")
    private String pathId;
    @SerializedName("start")
    private LngLatModel start;
    @SerializedName("end")
    private LngLatModel end;
    
    public String getPathId() {
        return pathId;
    }
    
    public LngLatModel getStart() {
        return start;
    }
    
    public LngLatModel getEnd() {
        return end;
    }
}
