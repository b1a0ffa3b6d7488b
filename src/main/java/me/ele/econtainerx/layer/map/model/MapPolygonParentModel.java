/*
 * Gson wrapper whose "polygon" key holds one polygon, returned unchanged by getPolygon.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapPolygonParentModel implements Serializable {
    @SerializedName("polygon")
    private MapPolygonModel polygon;

    public MapPolygonModel getPolygon() {
        return polygon;
    }
}
