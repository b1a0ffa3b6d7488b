/*
 * Serializable Gson bean that carries a list of POIModel entries and a count. It has setters only,
 * so code can fill it but has no getters to read it back.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class POIListModel implements Serializable {
    @SerializedName("poiList")
    private List<POIModel> poiList;
    @SerializedName("count")
    private int count;
    
    public void setPoiList(List<POIModel> poiList) {
        this.poiList = poiList;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
}
