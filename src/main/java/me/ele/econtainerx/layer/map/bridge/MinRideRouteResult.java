/*
 * Orders points into a ride route by greedy nearest-neighbour search. From the last point in
 * minPointList, it asks RouteSearch for a ride route to every unplanned point. Once all answers
 * arrive, it appends the nearest point and its route, then repeats from that point. calculateLast
 * can append one fixed final point the same way. Both lists are shared state that grows in step.
 * Results arrive through OnMinDistanceResultListener.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;

/**
 * 计算骑行路径，规划出的路径距离最短
 */
public class MinRideRouteResult {
    private final Context context;
    //最短距离路径规划点
    private final LinkedList<RoutesPointModel> minPointList = new LinkedList<>();
    //最短路径规划
    private final LinkedList<RideRouteResult> minRouteResult = new LinkedList<>();

    public MinRideRouteResult(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public LinkedList<RoutesPointModel> getMinPointList() {
        return minPointList;
    }

    public LinkedList<RideRouteResult> getMinRouteResult() {
        return minRouteResult;
    }

    public void getMinRideRouteResult(final List<RoutesPointModel> pointList, final OnMinDistanceResultListener onMinDistanceResultListener) throws Throwable {
        if (pointList == null || pointList.isEmpty()) {
            if (onMinDistanceResultListener != null) {
                onMinDistanceResultListener.onFinish();
            }
            return;
        }
        // getLast throws on an empty LinkedList, so the caller must seed minPointList with a start
        // point; that exception escapes through the throws clause.
        RoutesPointModel startPoint = minPointList.getLast();
        List<RoutesPointModel> endPointList = new ArrayList<>();
        //将已经计算路径的目标点过滤
        for (RoutesPointModel pointModel : pointList) {
            // What counts as already planned depends on RoutesPointModel equality, since contains
            // compares with equals.
            if (minPointList.contains(pointModel)) {
                continue;
            }
            endPointList.add(pointModel);
        }
        if (endPointList.isEmpty()) {
            //没有未规划的点
            if (onMinDistanceResultListener != null) {
                onMinDistanceResultListener.onFinish();
            }
            return;

        }

        // Keyed by target point, so the round is complete once its size reaches the number of
        // targets.
        final Map<RoutesPointModel, RideRouteResult> results = new ConcurrentHashMap<>();
        //遍历所有的点，做骑行路径规划
        for (int i = 0; i < endPointList.size(); i++) {
            final RoutesPointModel pointModel = endPointList.get(i);
            RouteSearch search = new RouteSearch(getContext());
            RouteSearch.FromAndTo from_to = new RouteSearch.FromAndTo(
                    startPoint.getPosition().to(), pointModel.getPosition().to());
            final int count = endPointList.size();
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(from_to);
            search.setRouteSearchListener(new RideOnRouteSearchListener() {
                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                    // A failed search reports onError and adds nothing, so this round never
                    // reaches count and planning stops without onFinish.
                    if (rideRouteResult == null) {
                        if(onMinDistanceResultListener != null) {
                            onMinDistanceResultListener.onError();
                        }
                        return;
                    }
                    results.put(pointModel, rideRouteResult);
                    //所有的路线规划执行完毕
                    if (results.size() == count) {
                        Map.Entry<RoutesPointModel, RideRouteResult> lastRoute = null;
                        float lastDistance = -1;
                        //遍历信息获取最短距离信息
                        for (Iterator<Map.Entry<RoutesPointModel, RideRouteResult>> iter = results.entrySet().iterator(); iter.hasNext(); ) {
                            Map.Entry<RoutesPointModel, RideRouteResult> entry = iter.next();
                            float distance = RouteUtils.getDistance(entry.getValue());
                            // -1 marks that no candidate has been seen yet; the strict comparison
                            // keeps the earlier entry on a tie. Example: distances 1200, 800 and
                            // 950 leave 800 selected.
                            if (lastDistance == -1 || lastDistance > distance) {
                                lastRoute = entry;
                                lastDistance = distance;
                            }
                        }
                        if (lastRoute != null) {
                            minPointList.add(lastRoute.getKey());
                            minRouteResult.add(lastRoute.getValue());
                            // This holds when pointList includes the start point; otherwise the
                            // next recursive call finds no unplanned point and finishes through
                            // the empty check above.
                            if (minPointList.size() == pointList.size()) {
                                if (onMinDistanceResultListener != null) {
                                    onMinDistanceResultListener.onFinish();
                                }
                                return;
                            }
                            try {
                                //递归调用，继续规划剩余的点
                                getMinRideRouteResult(pointList, onMinDistanceResultListener);
                            }catch (Throwable e){
                                // An exception here is only printed; the listener hears neither
                                // onFinish nor onError.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            search.calculateRideRouteAsyn(query);

        }
    }

    /**
     * 计算最后点的距离
     *
     * @param pointModel
     * @param onMinDistanceResultListener
     */

    public void calculateLast(final RoutesPointModel pointModel, final OnMinDistanceResultListener onMinDistanceResultListener) {
        // Plans a single leg from the current last point without comparing alternatives; an
        // exception before the search starts, such as an empty minPointList, is only printed and
        // the listener gets no callback.
        try {
            RoutesPointModel startPoint = minPointList.getLast();

            RouteSearch search = new RouteSearch(getContext());
            RouteSearch.FromAndTo from_to = new RouteSearch.FromAndTo(
                    startPoint.getPosition().to(), pointModel.getPosition().to());
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(from_to);
            search.setRouteSearchListener(new RideOnRouteSearchListener() {
                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                    if (rideRouteResult == null) {
                        if(onMinDistanceResultListener != null) {
                            onMinDistanceResultListener.onError();
                        }
                        return;
                    }
                    // The point and its route are appended together, and only on success, which
                    // keeps both lists in step.
                    minPointList.add(pointModel);
                    minRouteResult.add(rideRouteResult);
                    if (onMinDistanceResultListener != null) {
                        onMinDistanceResultListener.onFinish();
                    }
                }
            });
            search.calculateRideRouteAsyn(query);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public List<RoutesResultModel> getRoutesResultList() {
        // Hands both lists, in planned order, to RouteUtils to build the result models.
        return RouteUtils.getRideRoutesResultList(minPointList, minRouteResult);
    }

    /**
     * onError reports a failed ride search and can fire once per failed search in a round.
     */
    public interface OnMinDistanceResultListener {
        void onFinish();

        void onError();
    }

    /**
     * Turns the bus, drive and walk callbacks into no-ops and leaves onRideRouteSearched abstract,
     * so the anonymous listeners above handle only the ride case.
     */
    abstract public static class RideOnRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        }
    }
}
