/*
 * Gson-serialized bounds with four named corners. It has only setters, so it is filled in code and
 * written out as JSON under northEast, southWest, northWest and southEast. Corners left unset stay
 * null, and default Gson serialization omits them.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoundsModel implements Serializable {

    @SerializedName("northEast")
    private LngLatModel northEast;

    @SerializedName("southWest")
    private LngLatModel southWest;

    @SerializedName("northWest")
    private LngLatModel northWest;

    @SerializedName("southEast")
    private LngLatModel southEast;

    public void setNorthEast(LngLatModel northEast) {
        this.northEast = northEast;
    }

    public void setSouthWest(LngLatModel southWest) {
        this.southWest = southWest;
    }

    public void setNorthWest(LngLatModel northWest) {
        this.northWest = northWest;
    }

    public void setSouthEast(LngLatModel southEast) {
        this.southEast = southEast;
    }
}
