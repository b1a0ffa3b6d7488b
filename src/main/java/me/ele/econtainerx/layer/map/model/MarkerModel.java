/*
 * Gson model of a marker read with snake_case keys such as "icon_url" and "click_action": id,
 * type, coordinates, icon, click action and message. Unlike every other model here it does not
 * implement Serializable.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

public class MarkerModel {

  @SerializedName("id") private String id;

  @SerializedName("type") private String type;

  @SerializedName("longitude") private double longitude;

  @SerializedName("latitude") private double latitude;

  @SerializedName("icon_url") private String iconUrl;

  @SerializedName("click_action") private String clickAction;

  @SerializedName("message") private String message;

  /**
   * id and message have only getters, so they come solely from deserialization; the other fields
   * can also be overwritten through setters.
   */
  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getClickAction() {
    return clickAction;
  }

  public void setClickAction(String clickAction) {
    this.clickAction = clickAction;
  }

  public String getMessage() {
    return message;
  }
}
