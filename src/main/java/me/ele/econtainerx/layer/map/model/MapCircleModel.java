/*
 * Gson model of a circle overlay: id, stroke and fill styling, radius and a LngLatModel center,
 * with a dash style turned into an integer code.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapCircleModel implements Serializable {

    @SerializedName("circleId")
    public String circleId;

    @SerializedName("strokeWidth")
    public float strokeWidth;

    @SerializedName("strokeOpacity")
    public float strokeOpacity;

    @SerializedName("strokeColor")
    public String strokeColor;

    /**
     * Stays "None" when the JSON omits the key, so getLineType then returns -1.
     */
    @SerializedName("lineDashType")
    public String lineDashType = "None";

    @SerializedName("fillColor")
    public String fillColor;

    @SerializedName("fillOpacity")
    public float fillOpacity;

    @SerializedName("radius")
    public double radius;

    @SerializedName("center")
    public LngLatModel center;

    /**
     * Returns 0 for "Square" and 1 for "Circle"; "None", null or any other string falls through to
     * -1.
     */
    public int getLineType() {
        if ("None".equals(lineDashType)) {
            return -1;
        }
        if ("Square".equals(lineDashType)) {
            return 0;
        }
        if ("Circle".equals(lineDashType)) {
            return 1;
        }
        return -1;
    }
}
