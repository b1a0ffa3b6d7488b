/*
 * Gson payload for a marker drag, pairing a markerId with its position as a nested lat/lng pair of
 * doubles.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkerDragModel implements Serializable {
  @SerializedName("markerId") public String markerId;

  @SerializedName("position") public PositionModel position;

  public static class PositionModel implements Serializable {
    @SerializedName("lat") public double lat;

    @SerializedName("lng") public double lng;

    /**
     * Takes latitude first, then longitude.
     */
    public PositionModel(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
    }
  }
}
