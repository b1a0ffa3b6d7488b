/*
 * Runs AMap walking route searches for a JSON list of start/end pairs and returns their point
 * lists as JSON through the callback. execute parses the parameter, then a background thread
 * searches each pair in order with the synchronous call and collects one result per successful
 * search, tagged with its pathId. The serialized list is posted to the main looper, where
 * callback.success runs. Failed searches are left out without notice, so the response can hold
 * fewer entries than the request.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.LngLatModel;
import me.ele.econtainerx.layer.map.model.RouteListModel;
import me.ele.econtainerx.layer.map.model.RouteModel;
import me.ele.econtainerx.layer.map.model.RouteResListModel;
import me.ele.econtainerx.layer.map.model.RouteResModel;

/**
 * 功能：步行路线查询组件
 **/

public class WalkingGetWalkingList extends ActionRunner {

    public static final String NAME = "walking_getWalkingList";

    /**
     * Bound to the main looper so that the callback runs on the UI thread rather than on the
     * worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WalkingGetWalkingList(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }

    /**
     * Returns true at once and delivers the result later. A null parameter or a missing list
     * yields an empty list rather than an error, while invalid JSON makes Gson throw here on the
     * calling thread.
     */
    @Override
    public boolean execute(String bizName, String param, final EmbedCallback callback) {
        final RouteListModel routeListModel = new Gson().fromJson(param, RouteListModel.class);
        // A separate thread is used because calculateWalkRoute is the synchronous search call and
        // waits for its result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RouteResModel> resList = new ArrayList<>();
                for (RouteModel routeModel : routeListModel == null || routeListModel.getList() == null
                        ? new ArrayList<RouteModel>() : routeListModel.getList()) {
                    RouteResModel routeResModel = routeSearch(routeModel);
                    if (routeResModel != null) {
                        resList.add(routeResModel);
                    }
                }
                final RouteResListModel routeResListModel = new RouteResListModel();
                routeResListModel.setList(resList);
                // Serializing and calling back only after the whole loop ends means the callback
                // fires once, with every pair's outcome.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(new Gson().toJson(routeResListModel));
                    }
                });

            }
        }).start();

        return true;
    }

    /**
     * Runs one synchronous walking search and flattens every step polyline of every path into
     * LngLatModel points, tagged with the request's pathId. Any Throwable, such as a missing start
     * or end, a failed search or null paths or steps, returns null, which execute drops.
     */
    private RouteResModel routeSearch(RouteModel routeModel)  {
        try {
            RouteSearch routeSearch = new RouteSearch(getContext());
            // to() reorders the stored lng/lat pair into LatLonPoint's latitude-first form.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(routeModel.getStart().to(), routeModel.getEnd().to());
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            WalkRouteResult result = routeSearch.calculateWalkRoute(query);
            List<WalkPath> paths = result.getPaths();
            List<LatLonPoint> latLonPoints = new ArrayList<>();
            for (WalkPath p :paths) {
                List<WalkStep> steps = p.getSteps();
                for (WalkStep s : steps) {
                    latLonPoints.addAll(s.getPolyline());
                }
            }
            List<LngLatModel> location = new ArrayList<>();
            for (LatLonPoint p : latLonPoints) {
                location.add(LngLatModel.from(p));
            }
            RouteResModel res = new RouteResModel();
            res.setLocation(location);
            res.setPathId(routeModel.getPathId());
            return res;
        } catch (Throwable e) {
            return null;
        }
    }
}
