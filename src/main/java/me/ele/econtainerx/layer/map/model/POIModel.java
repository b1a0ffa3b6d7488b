/*
 * Serializable, setter-only bean for one place result: id, name, address, a LngLatModel location
 * and a distance. Gson writes each field under the key in its annotation.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class POIModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("location")
    private LngLatModel location;
    @SerializedName("distance")
    private float distance;
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public void setLocation(LngLatModel location) {
        this.location = location;
    }
    
    public void setDistance(float distance) {
        this.distance = distance;
    }
}
