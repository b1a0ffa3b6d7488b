/*
 * Gson model of one map marker: id, title, type, a LngLatModel position, an icon given as URL or
 * inline content, a draggable flag and a pixel size. Only currRes has a setter; the rest is read
 * as deserialized.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapMarkerModel implements Serializable {

    @SerializedName("markerId")
    private String markerId;

    @SerializedName("title")
    private String title;

    @SerializedName("draggable")
    public boolean draggable;

    @SerializedName("markerType")
    private String markerType;

    @SerializedName("position")
    private LngLatModel position;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("iconContent")
    private String iconContent;

    /**
     * The 22 wide by 40 high defaults survive when the JSON omits width or height, because Gson
     * runs these initializers through the implicit no-argument constructor.
     */
    @SerializedName("width")
    public int width = 22;

    @SerializedName("height")
    public int height = 40;

    /**
     * Starts at 0 and can be changed later through setCurrRes.
     */
    private int currRes;

    public int getCurrRes() {
        return currRes;
    }

    public void setCurrRes(int currRes) {
        this.currRes = currRes;
    }

    public String getMarkerId() {
        return markerId;
    }

    public LngLatModel getPosition() {
        return position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconContent() {
        return iconContent;
    }

    public String getTitle() {
        return title;
    }

    public String getMarkerType() {
        return markerType;
    }
}
