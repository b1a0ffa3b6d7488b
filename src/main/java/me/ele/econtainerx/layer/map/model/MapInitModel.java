/*
 * Read-only Gson model of map start-up options: an initial zoom, a list under "zooms", and flags
 * for touch-zoom centering, dragging, zooming and rotating. Fields are set only by
 * deserialization, so missing keys leave 0, false or null, and callers of getZooms must handle
 * null.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapInitModel implements Serializable {
  @SerializedName("zoom")
  private int zoom;

  @SerializedName("zooms")
  private List<Integer> zooms;

  @SerializedName("touchZoomCenter")
  private boolean touchZoomCenter;

  @SerializedName("dragEnable")
  private boolean dragEnable;

  @SerializedName("zoomEnable")
  private boolean zoomEnable;

  @SerializedName("rotateEnable")
  private boolean rotateEnable;

  public int getZoom() {
    return zoom;
  }

  public List<Integer> getZooms() {
    return zooms;
  }

  public boolean isTouchZoomCenter() {
    return touchZoomCenter;
  }

  public boolean isDragEnable() {
    return dragEnable;
  }

  public boolean isZoomEnable() {
    return zoomEnable;
  }

  public boolean isRotateEnable() {
    return rotateEnable;
  }
}
