/*
 * Read-only Gson model of one polygon: an id, a path of LngLatModel vertices, and stroke and fill
 * styling. Getters return values unchanged, so colors and strokeStyle stay raw strings, and
 * numeric fields are 0 when their keys are missing.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPolygonModel implements Serializable {

    @SerializedName("polygonId")
    private String polygonId;

    @SerializedName("path")
    private List<LngLatModel> path;

    @SerializedName("strokeColor")
    private String strokeColor;

    @SerializedName("strokeOpacity")
    private float strokeOpacity;

    @SerializedName("strokeWeight")
    private int strokeWeight;

    @SerializedName("strokeStyle")
    private String strokeStyle;

    @SerializedName("fillColor")
    private String fillColor;

    @SerializedName("fillOpacity")
    private float fillOpacity;


    public String getPolygonId() {
        return polygonId;
    }

    /**
     * Returns the deserialized vertex list as stored, or null if the "path" key was absent.
     */
    public List<LngLatModel> getPath() {
        return path;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public String getStrokeStyle() {
        return strokeStyle;
    }

    public String getFillColor() {
        return fillColor;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }
}
