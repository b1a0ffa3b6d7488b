/*
 * Plans a riding route through an ordered list of points, one search per pair of consecutive
 * points, and collects the results in shared thread-safe lists. A listener is told when every leg
 * of one call has a result, or when a leg returns none. getRoutesResultList then passes the
 * collected points and results to RouteUtils to build per-leg models.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;

public class GetRideRouteResult {
    /*点集合*/
    List<RoutesPointModel> routesPointModels = new CopyOnWriteArrayList<>();

    /**
     * Filled by search callbacks in arrival order, which need not be leg order.
     */
    List<RideRouteResult> rideRouteResults = new CopyOnWriteArrayList<>();

    private Context context;


    public GetRideRouteResult(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * n points give n-1 legs; one or zero points start no search and never reach the listener.
     * Points and results from every call accumulate in the fields, since nothing here clears them.
     */
    public void getRideRouteResult(final List<RoutesPointModel> pointList, final MinRideRouteResult.OnMinDistanceResultListener onMinDistanceResultListener) throws Throwable {
        /*所有点集合*/
        routesPointModels.addAll(pointList);
        // Local to this call, so several calls each count their own legs.
        final AtomicInteger finishedLegs = new AtomicInteger();
        /*相邻两点依次路径规划*/
        for (int i = 1; i < pointList.size(); i++) {
            RoutesPointModel preRoutesPointModel = pointList.get(i - 1);
            RoutesPointModel routesPointModel = pointList.get(i);
            RouteSearch routeSearch = new RouteSearch(getContext());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(preRoutesPointModel.getPosition().to(), routesPointModel.getPosition().to());
            //fromAndTo 包含路径规划的起点和终点
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.setRouteSearchListener(new MinRideRouteResult.RideOnRouteSearchListener() {
                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {
                    // A null result reports onError and is not counted. The count for that call
                    // then cannot reach n-1, so onFinish does not follow.
                    if (rideRouteResult == null) {
                        if (onMinDistanceResultListener != null) {
                            onMinDistanceResultListener.onError();
                        }
                        return;
                    }
                    rideRouteResults.add(rideRouteResult);
                    // Fires once this call's results reach the number of legs of this call.
                    if (finishedLegs.incrementAndGet() == pointList.size() - 1) {
                        if (onMinDistanceResultListener != null) {
                            onMinDistanceResultListener.onFinish();
                        }
                    }
                }
            });
            routeSearch.calculateRideRouteAsyn(query);
        }
    }

    public List<RoutesResultModel> getRoutesResultList() {
        return RouteUtils.getRideRoutesResultList(routesPointModels, rideRouteResults);
    }

    public List<RideRouteResult> getRideRouteResults() {
        return rideRouteResults;
    }
}
