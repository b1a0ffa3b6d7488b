/*
 * Gson-mapped holder for one coordinate under the key location, which can be set for output and
 * read from input.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationModel implements Serializable {
    @SerializedName("location")
    private LngLatModel location;

    public void setLocation(LngLatModel location) {
        this.location = location;
    }

    public LngLatModel getLocation() {
        return location;
    }
}
