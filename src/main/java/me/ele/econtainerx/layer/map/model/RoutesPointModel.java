/*
 * Serializable Gson bean for one marker on a route: its markerId, a LngLatModel position and a
 * title. NearMarkerModel and RoutesModel hold lists of it.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoutesPointModel implements Serializable {
    @SerializedName("markerId")
    private String markerId;
    @SerializedName("position")
    private LngLatModel position;
    @SerializedName("title")
    private String title;
    
    public String getMarkerId() {
        return markerId;
    }
    
    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }
    
    public LngLatModel getPosition() {
        return position;
    }
    
    public void setPosition(LngLatModel position) {
        this.position = position;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}
