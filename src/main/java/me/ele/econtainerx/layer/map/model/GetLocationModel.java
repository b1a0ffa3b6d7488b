/*
 * Gson-mapped, read-only pair of city and address strings; any field missing from the JSON stays
 * null.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationModel implements Serializable {
    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

}
