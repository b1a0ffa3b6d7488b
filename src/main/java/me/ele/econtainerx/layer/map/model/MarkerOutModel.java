/*
 * Gson payload pairing a markerId with an integer x/y point, nested as PointModel.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkerOutModel implements Serializable {
  @SerializedName("markerId") public String markerId;

  @SerializedName("point") public PointModel point;

  public static class PointModel implements Serializable {
    @SerializedName("x") public int x;

    @SerializedName("y") public int y;

    /**
     * Sets both coordinates at once; the class has no setters, only public fields.
     */
    public PointModel(int x, int y) {
      this.x = x;
      this.y = y;
    }
  }
}
