/*
 * Base for named actions on an AMap TextureMapView: each subclass fixes its key, receives the map
 * view and context when built and the shared AMapCache through setaMapCache, and handles a call in
 * execute.
 */
package me.ele.econtainerx.layer.map.api;

import android.content.Context;

import com.amap.api.maps.TextureMapView;

import me.ele.econtainerx.layer.map.AMapCache;

abstract public class ActionRunner {
  private final String key;
  private final Context context;

  private AMapCache aMapCache;
  private TextureMapView mapView;

  public ActionRunner(String key, TextureMapView mapView, Context context) {
    this.key = key;

    if (mapView != null) {
      this.mapView = mapView;
    }

    this.context = context;
  }

  public void setaMapCache(AMapCache aMapCache) {
    this.aMapCache = aMapCache;
  }

  public AMapCache getaMapCache() {
    return aMapCache;
  }

  public TextureMapView getMapView() {
    return mapView;
  }

  public String getKey() {
    return key;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Subclasses shown parse bizPrams as JSON and return true once their request is sent, false
   * after reporting an error.
   */
  abstract public boolean execute(String name, String bizPrams, EmbedCallback callback);
}
