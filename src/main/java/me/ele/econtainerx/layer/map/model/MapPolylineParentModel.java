/*
 * Gson wrapper reading one polyline from the "polyline" key into the field returned by
 * getPolylineModel.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapPolylineParentModel implements Serializable {

    @SerializedName("polyline")
    private MapPolylineModel polylineModel;

    public MapPolylineModel getPolylineModel() {
        return polylineModel;
    }
}
