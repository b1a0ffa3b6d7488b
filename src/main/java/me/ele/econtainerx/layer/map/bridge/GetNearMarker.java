/*
 * Finds which of several candidate points is closest by route from one position, using walking or
 * riding directions. The incoming JSON gives an origin, a list of points and a type. One
 * asynchronous route search starts per point, and each result is stored in a map shared by all of
 * that call's listeners. When the map holds as many results as there are points, the listener that
 * completes it picks the entry with the smallest route distance. It then sends that point's id,
 * position, title, duration and distance back as JSON.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.maps.TextureMapView;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.NearMarkerModel;
import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;

public class GetNearMarker extends ActionRunner {

    public static final String NAME = "direction_getNearMarker";

    public GetNearMarker(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    @Override
    public boolean execute(String name, String params, final EmbedCallback callback) {

        // Gson fills the model from the raw params string; a malformed string throws here, outside
        // both try blocks.
        Gson gson = new Gson();
        final NearMarkerModel nearMarkerModel = gson.fromJson(params, NearMarkerModel.class);
        final LngLatModel position = nearMarkerModel.getPosition();
        final List<RoutesPointModel> pointLists = nearMarkerModel.getList();


        // Only "walking" and "riding" start searches; any other type starts none and never calls
        // the callback, yet the method still returns true.
        if ("walking".equals(nearMarkerModel.getType())) {
            try {
                // Keyed by the point model and written from search callbacks, so a concurrent map
                // is used; its size is the completion counter.
                final Map<RoutesPointModel, WalkRouteResult> results = new ConcurrentHashMap<>();
                // With an empty list no search starts and the callback is never reached.
                for (final RoutesPointModel pointModel : pointLists) {
                    // A separate RouteSearch per point, so each listener knows which point its
                    // result belongs to through the captured pointModel.
                    RouteSearch routeSearch = new RouteSearch(getContext());
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(position.to(), pointModel.getPosition().to());
                    RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                    routeSearch.setRouteSearchListener(new MinWalkRouteResult.WalkOnRouteSearchListener() {
                        @Override
                        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code) {
                            results.put(pointModel, walkRouteResult);
                            // Only the listener whose put makes the map as large as the point list
                            // builds the answer; earlier arrivals just store their result.
                            if (results.size() == pointLists.size()) {
                                Map.Entry<RoutesPointModel, WalkRouteResult> minEntry = null;
                                // -1 marks "nothing chosen yet", so the first entry is always
                                // taken. The strict ">" keeps the earlier entry on a tie, and
                                // entry order in this map is unspecified. Example: distances 300,
                                // 120 and 450 leave distance 120 and that entry as minEntry.
                                float distance = -1;
                                for (Map.Entry<RoutesPointModel, WalkRouteResult> entry : results.entrySet()) {
                                    float currDistance = RouteUtils.getDistance(entry.getValue());
                                    //找到距离最小值key
                                    if (distance == -1 || distance > currDistance) {
                                        minEntry = entry;
                                        distance = currDistance;
                                    }
                                }

                                if (minEntry != null) {
                                    RoutesPointModel minPointModel = minEntry.getKey();
                                    WalkRouteResult minWalkRouteResult = minEntry.getValue();
                                    // The reply copies id, position and title from the chosen
                                    // point; duration and distance are read from its route result
                                    // by RouteUtils.
                                    RoutesResultModel routesResultModel = new RoutesResultModel();
                                    routesResultModel.setMarkerId(minPointModel.getMarkerId());
                                    routesResultModel.setPosition(minPointModel.getPosition());
                                    routesResultModel.setTitle(minPointModel.getTitle());
                                    routesResultModel.setDuration(RouteUtils.getDuration(minWalkRouteResult));
                                    routesResultModel.setDistance(RouteUtils.getDistance(minWalkRouteResult));
                                    callback.success(new Gson().toJson(routesResultModel));
                                }
                            }
                        }
                    });
                    // Returns at once; the listener above runs when this search finishes.
                    routeSearch.calculateWalkRouteAsyn(query);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Same flow as the walking branch, with ride queries and ride results.
        if ("riding".equals(nearMarkerModel.getType())) {
            try {
                final Map<RoutesPointModel, RideRouteResult> results = new ConcurrentHashMap<>();
                for (final RoutesPointModel pointModel : pointLists) {
                    RouteSearch routeSearch = new RouteSearch(getContext());
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(position.to(), pointModel.getPosition().to());
                    RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                    routeSearch.setRouteSearchListener(new MinRideRouteResult.RideOnRouteSearchListener() {
                        @Override
                        public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {
                            results.put(pointModel, rideRouteResult);
                            if (results.size() == pointLists.size()) {
                                Map.Entry<RoutesPointModel, RideRouteResult> minEntry = null;
                                float distance = -1;
                                for (Map.Entry<RoutesPointModel, RideRouteResult> entry : results.entrySet()) {
                                    float currDistance = RouteUtils.getDistance(entry.getValue());
                                    //找到距离最小值key
                                    if (distance == -1 || distance > currDistance) {
                                        minEntry = entry;
                                        distance = currDistance;
                                    }
                                }

                                if (minEntry != null) {
                                    RoutesPointModel minPointModel = minEntry.getKey();
                                    RideRouteResult minRideRouteResult = minEntry.getValue();
                                    RoutesResultModel routesResultModel = new RoutesResultModel();
                                    routesResultModel.setMarkerId(minPointModel.getMarkerId());
                                    routesResultModel.setPosition(minPointModel.getPosition());
                                    routesResultModel.setTitle(minPointModel.getTitle());
                                    routesResultModel.setDuration(RouteUtils.getDuration(minRideRouteResult));
                                    routesResultModel.setDistance(RouteUtils.getDistance(minRideRouteResult));
                                    callback.success(new Gson().toJson(routesResultModel));
                                }
                            }
                        }
                    });
                    routeSearch.calculateRideRouteAsyn(query);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Returns before any search completes; the answer only arrives through the callback.
        return true;
    }
}
