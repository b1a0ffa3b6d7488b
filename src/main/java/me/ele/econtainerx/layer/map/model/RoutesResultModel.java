/*
 * Serializable Gson bean for one marker's result. It repeats the markerId, position and title
 * fields of RoutesPointModel and adds distance and duration. All five fields have plain getters
 * and setters and use the JSON keys in their annotations.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoutesResultModel implements Serializable {
    @SerializedName("markerId")
    private String markerId;
    @SerializedName("position")
    private LngLatModel position;
    @SerializedName("distance")
    private float distance;
    @SerializedName("duration")
    private long duration;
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
    
    public float getDistance() {
        return distance;
    }
    
    public void setDistance(float distance) {
        this.distance = distance;
    }
    
    public long getDuration() {
        return duration;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}
