/*
 * Gson payload holding one LngLatModel read from the "location" key.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapClickModel implements Serializable {

    @SerializedName("location")
    public LngLatModel location;
}
