/*
 * Gson payload carrying only a marker id, read from the "markerId" key.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkerIdModel implements Serializable {

  @SerializedName("markerId") private String markerId;

  public String getMarkerId() {
    return markerId;
  }
}
