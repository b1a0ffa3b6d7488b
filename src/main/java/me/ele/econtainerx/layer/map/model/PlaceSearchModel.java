/*
 * Search request read from JSON by Gson: city, keyword, paging and a centre location. It has
 * getters only, so its values come from deserialization rather than from setters.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceSearchModel implements Serializable {
    @SerializedName("city")
    private String city;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("pageIndex")
    private int pageIndex;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("location")
    private LngLatModel location;
    
    public String getCity() {
        return city;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public int getPageIndex() {
        return pageIndex;
    }
    
    public String getKeyword() {
        return keyword;
    }
    
    public LngLatModel getLocation() {
        return location;
    }
}
