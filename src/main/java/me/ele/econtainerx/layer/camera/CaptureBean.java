/*
 * Gson target for the JSON sent with a capture call: a crop rectangle in dp relative to the
 * preview, and a quality fraction used both to shrink and to compress the result.
 */
package me.ele.econtainerx.layer.camera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptureBean implements Serializable {
    @SerializedName("height")
    public float height;
    @SerializedName("origin_x")
    public float originX;
    @SerializedName("origin_y")
    public float originY;
    @SerializedName("quality")
    public float quality;
    @SerializedName("width")
    public float width;
}
