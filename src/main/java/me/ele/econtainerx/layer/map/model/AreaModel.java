/*
 * Gson-mapped rectangle given by its top-left and bottom-right corners, with public fields
 * accessed directly.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaModel implements Serializable {
    @SerializedName("leftTopLatlng")
    public LngLatModel leftTopLatlng;
    @SerializedName("rightBottomLatlng")
    public LngLatModel rightBottomLatlng;
}
