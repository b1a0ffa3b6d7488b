/*
 * Turns a keyword search into AMap input tips and returns them as a JSON POI list. execute parses
 * the JSON parameters, builds the query and starts an asynchronous request; the listener later
 * maps each tip to a POIModel, adds its distance from the map's camera center and reports the list
 * through the callback.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.POIListModel;
import me.ele.econtainerx.layer.map.model.POIModel;
import me.ele.econtainerx.layer.map.model.PlaceSearchModel;

public class AutoCompletePlaceSearch extends ActionRunner {
  public static final String NAME = "autoComplete_placeSearch";

  public AutoCompletePlaceSearch(TextureMapView mapView, Context context) {
    super(NAME, mapView, context);
  }

  @Override
  public boolean execute(String name, String bizPrams, EmbedCallback callback) {
    try {
      Gson gson = new Gson();
      PlaceSearchModel placeSearch = gson.fromJson(bizPrams, PlaceSearchModel.class);

      InputtipsQuery inputQuery = new InputtipsQuery(placeSearch.getKeyword(), placeSearch.getCity());

      // Location is optional; when given it is passed to the query as a LatLonPoint built in
      // latitude, longitude order.
      LngLatModel location = placeSearch.getLocation();
      if (location != null) {
        inputQuery.setLocation(new LatLonPoint(location.getLat(), location.getLng()));
      }

      Inputtips inputTips = new Inputtips(getContext(), inputQuery);
      inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
        // Runs after execute has returned, so the surrounding try no longer covers it; a null or
        // empty list is reported as success with no payload, and rc is not checked.
        @Override
        public void onGetInputtips(List<Tip> list, int rc) {
          if (list == null || list.isEmpty()) {
            callback.success();
            return;
          }

          // Read when results arrive, so distances use the camera position at that moment, not at
          // request time.
          LatLng cameraCenterLocation = getMapView().getMap().getCameraPosition().target;

          List<POIModel> poiModels = new ArrayList<>();
          for (Tip tip : list) {
            POIModel poiModel = new POIModel();
            poiModel.setId(tip.getPoiID());
            poiModel.setName(tip.getName());
            LatLonPoint point = tip.getPoint();

            poiModel.setLocation(LngLatModel.from(point));
            poiModel.setAddress(tip.getAddress());

            // calculateLineDistance gives straight-line meters; tips without a point get no
            // distance set.
            if (point != null) {
              LatLng LatLngPoint = new LatLng(point.getLatitude(), point.getLongitude());
              float distance = AMapUtils.calculateLineDistance(cameraCenterLocation, LatLngPoint);
              poiModel.setDistance(distance);
            }

            poiModels.add(poiModel);
          }

          POIListModel poiListModel = new POIListModel();
          poiListModel.setPoiList(poiModels);
          poiListModel.setCount(poiModels.size());

          callback.success(gson.toJson(poiListModel));
        }
      });
      inputTips.requestInputtipsAsyn();
      // True means the request was sent; parse or setup failures go to callback.error and end in
      // false.
      return true;
    } catch (Throwable e) {
      callback.error();
    }

    return false;
  }
}
