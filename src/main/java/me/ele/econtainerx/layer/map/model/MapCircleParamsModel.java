/*
 * Gson wrapper whose single "circle" key holds the circle to draw.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapCircleParamsModel implements Serializable {
    @SerializedName("circle")
    public MapCircleModel circle;
}
