/*
 * Read-only Gson model of one polyline: an id, a path of LngLatModel points, stroke color,
 * opacity, weight and style, plus line join and cap strings. Getters return values as read, and
 * isDottedLine derives a single boolean from strokeStyle for callers that only need solid versus
 * dashed.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPolylineModel implements Serializable {

    @SerializedName("polylineId")
    private String polylineId;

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

    @SerializedName("lineJoin")
    private String lineJoin;

    @SerializedName("lineCap")
    private String lineCap;

    public String getPolylineId() {
        return polylineId;
    }

    public List<LngLatModel> getPath() {
        return path;
    }

    /**
     * True only for the exact lowercase string "dashed"; null, "Dashed" or any other style gives
     * false.
     */
    public boolean isDottedLine() {
        return "dashed".equals(strokeStyle);
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public String getStrokeStyle() {
        return strokeStyle;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getLineJoin() {
        return lineJoin;
    }

    public String getLineCap() {
        return lineCap;
    }
}
