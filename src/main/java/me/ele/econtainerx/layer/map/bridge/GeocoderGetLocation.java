/*
 * Resolves an address within a city to coordinates through an AMap POI keyword search. execute
 * parses the JSON parameters and starts the asynchronous search; the listener takes the first POI
 * returned and reports its location as JSON through the callback.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.GetLocationModel;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.LocationModel;

public class GeocoderGetLocation extends ActionRunner {
  public static final String NAME = "geocoder_getLocation";

  public GeocoderGetLocation(TextureMapView mapView, Context context) {
    super(NAME, mapView, context);
  }

  @Override
  public boolean execute(String name, String bizPrams, EmbedCallback callback) {
    try {
      Gson gson = new Gson();
      GetLocationModel getLocationModel = gson.fromJson(bizPrams, GetLocationModel.class);

      // The address is the search keyword and the type argument is left empty.
      PoiSearch.Query query = new PoiSearch.Query(getLocationModel.getAddress(),
          "", getLocationModel.getCity());

      PoiSearch poi = new PoiSearch(getContext(), query);

      poi.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int errorCode) {
          // Runs after execute returns; a null result or empty POI list is reported as success
          // with no payload, and any throwable here is swallowed without calling the callback.
          try {
            if (poiResult == null) {
              callback.success();
              return;
            }

            ArrayList<PoiItem> pois = poiResult.getPois();
            if (pois == null || pois.isEmpty()) {
              callback.success();
              return;
            }

            // Only the first hit is used; later POIs are ignored.
            PoiItem poiItem = pois.get(0);
            LatLonPoint point = poiItem.getLatLonPoint();

            LocationModel locationModel = new LocationModel();
            locationModel.setLocation(LngLatModel.from(point));
            callback.success(gson.toJson(locationModel));
          } catch (Throwable ignored) {
          }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int errorCode) {

        }
      });
      poi.searchPOIAsyn();
      return true;
    } catch (Throwable e) {
      callback.error();
    }

    return false;
  }
}
