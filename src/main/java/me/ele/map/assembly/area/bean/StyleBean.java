/*
 * Holds two integer ids, drawableId and styleId, serialized by Gson under their field names; an id
 * that is never set reads as 0.
 */
package me.ele.map.assembly.area.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StyleBean implements Serializable {

    @SerializedName("drawableId")
    private int drawableId;

    @SerializedName("styleId")
    private int styleId;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
}
