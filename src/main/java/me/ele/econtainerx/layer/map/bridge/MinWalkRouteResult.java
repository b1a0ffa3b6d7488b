/*
 * Puts route points in a walking order by always going to the nearest point next. Starting from
 * the last point already in minPointList, each round asks the AMap RouteSearch service for a
 * walking route to every point not yet chosen. It waits until every answer of that round has
 * arrived, then appends the point with the shortest route, together with that route. The next
 * round then starts from that point. The caller must seed minPointList with a start point before
 * calling getMinWalkRouteResult. After onFinish, calculateLast can append a fixed end point, and
 * getRoutesResultList turns the two parallel lists into result models.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;

/**
 * 步行最短路径规划
 *
 */

public class MinWalkRouteResult {
    /**
     * Each method reads this field first: when AndroidInstantRuntime.support reports true for the
     * method's key, the call goes to ipc$dispatch with this and the arguments, and the body below
     * it is skipped.
     */
    private transient static IpChange $ipChange;
    private final Context context;
    /**
     * Chosen points in visiting order; it holds one more entry than minRouteResult because the
     * caller adds the start point without a route.
     */
    private final LinkedList<RoutesPointModel> minPointList;  //最短的点
    /**
     * Entry k is the walking route from minPointList entry k to entry k+1, because every append
     * adds one point and one route together.
     */
    private final LinkedList<WalkRouteResult> minRouteResult; //最短的路径规划

    public MinWalkRouteResult(Context context) {
        this.minPointList = new LinkedList<>();//存储最短的点
        this.minRouteResult = new LinkedList<>();//存储最短的路径规划

        this.context = context;
    }

    public Context getContext() {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1952596422")) {
            return (Context) change.ipc$dispatch("-1952596422", new Object[] { this });
        }
        return this.context;
    }

    /**
     * Returns the live list itself, so the caller seeds the start point by adding to it, and later
     * rounds see that entry.
     */
    public LinkedList<RoutesPointModel> getMinPointList() {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1867823407")) {
            return (LinkedList<RoutesPointModel>) change.ipc$dispatch("-1867823407", new Object[] { this });
        }
        return this.minPointList;
    }

    public LinkedList<WalkRouteResult> getMinRouteResult() {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1227360823")) {
            return (LinkedList<WalkRouteResult>) change.ipc$dispatch("-1227360823", new Object[] { this });
        }
        return this.minRouteResult;
    }

    /**
     * 计算最短的距离点
     */
    public void getMinWalkRouteResult(final List<RoutesPointModel> list,
                                      final OnMinDistanceResultListener onMinDistanceResultListener) throws Throwable {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1021020108")) {
            change.ipc$dispatch("-1021020108", new Object[] { this, list, onMinDistanceResultListener });
            return;
        }

        // Precondition for a non-empty list: minPointList must already hold a point, because the
        // round starts from its last entry and LinkedList.getLast throws on an empty list. An
        // empty or null list finishes at once without any query.
        if (list == null || list.isEmpty()) {
            if (onMinDistanceResultListener != null) {
                onMinDistanceResultListener.onFinish();
            }
            return;
        }

        // 最后一个最短点
        final RoutesPointModel lastPoint = this.minPointList.getLast();

        // 计算除去已经最短连接线的点之外的其他列表
        List<RoutesPointModel> routesPointModelRemove = new ArrayList();
        // Candidates for this round are the points of list not yet in minPointList, compared with
        // contains. Example: list [A, B, C] with minPointList [A] gives [B, C].
        Iterator<RoutesPointModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            RoutesPointModel routesPointModelTemp = iterator.next();
            if (!this.minPointList.contains(routesPointModelTemp)) {
                routesPointModelRemove.add(routesPointModelTemp);
            }
        }
        // Every listed point is already chosen, so the ordering ends here without a query. This is
        // also where it ends when the seeded start point is not itself an element of list.
        if (routesPointModelRemove.isEmpty()) {
            if (onMinDistanceResultListener != null) {
                onMinDistanceResultListener.onFinish();
            }
            return;
        }
        // One fresh map per round, keyed by candidate and shared by all of that round's callbacks,
        // so answers from earlier rounds never count toward this round's minimum.
        final Map<RoutesPointModel, WalkRouteResult> mapResult = new ConcurrentHashMap();

        for (int i = 0; i < routesPointModelRemove.size(); i++) {

            // 每个点和最后一个点最短距离计算
            final RoutesPointModel pointModel = routesPointModelRemove.get(i);

            // Each candidate gets its own RouteSearch and its own asynchronous walking query from
            // lastPoint. The answers arrive through the listener in no fixed order.
            RouteSearch routeSearch = new RouteSearch(getContext());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(lastPoint.getPosition().to(),
                    pointModel.getPosition().to());
            // Candidate count captured for the callbacks; the round is complete only when
            // mapResult holds this many results.
            final int size = routesPointModelRemove.size();
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.setRouteSearchListener(
                    new WalkOnRouteSearchListener(){
                private transient IpChange $ipChange;

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-205639081")) {
                    change1.ipc$dispatch("-205639081", new Object[] { this, walkRouteResult, Integer.valueOf(errorCode)});
                    return;
                    }
                    // A null result reports onError and is not stored. mapResult then never
                    // reaches size, so this round chooses no point and no further round starts.
                    if (walkRouteResult == null) {
                        if (onMinDistanceResultListener != null) {
                        onMinDistanceResultListener.onError();
                    }
                    return;
                }

                    mapResult.put(pointModel, walkRouteResult);

                    // Only the callback that stores the last missing result reaches this
                    // selection, so each round chooses at most once.
                    if (mapResult.size() == size) {
                        // 求最小的数据
                        float minCount = -1;
                        Map.Entry<RoutesPointModel, WalkRouteResult> endContainer = null;
                        for (Map.Entry<RoutesPointModel, WalkRouteResult> entry: mapResult.entrySet()) {
                            WalkRouteResult result = entry.getValue();

                            float count = RouteUtils.getDistance(result);
                            // minCount of -1 means nothing has been seen yet, and a strictly
                            // smaller RouteUtils.getDistance replaces the current best. On ties,
                            // the entry iterated first stays. Example: B at 120 and C at 80 picks
                            // C.
                            if (minCount == -1 || minCount > count) {
                                minCount = count;

                                endContainer = entry;
                            }
                        }

                        if (endContainer != null) { // 最短路径存在

                            // Point and route are appended together, so the pairing described at
                            // minRouteResult holds.
                            minPointList.add(endContainer.getKey());
                            minRouteResult.add(endContainer.getValue());

                            // 如果路径长度已经全部计算完毕，那么回调接口，回调最短列表
                            // 如果没有计算，那么继续循环计算
                            if (minPointList.size() == list.size()) {
                                // Lengths can only match when the seeded start point is also in
                                // list. In that case every listed point is chosen, so the ordering
                                // ends here.
                                if (onMinDistanceResultListener != null) {
                                onMinDistanceResultListener.onFinish();
                                return;
                            }
                                return;
                            }

                            // 继续计算剩余点的最短距离
                            try {
                                // The recursive call starts the next round from the point just
                                // appended, since getLast now returns it. Anything it throws is
                                // only printed.
                                getMinWalkRouteResult(list, onMinDistanceResultListener);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                }
            }
            );
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    /**
     * 单独处理尾巴点
     */
    public void calculateLast(final RoutesPointModel endPoint,
                              final OnMinDistanceResultListener onMinDistanceResultListener) {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "815714894")) {
            change
                    .ipc$dispatch("815714894", new Object[] { this, endPoint, onMinDistanceResultListener });
        } else {
            // Routes from the last chosen point to endPoint. On success it appends both, so
            // endPoint always closes the order. Like the rounds above, this needs minPointList to
            // be non-empty.
            try {
                // 最后一个点
                RoutesPointModel startPoint = this.minPointList.getLast();

                RouteSearch routeSearch = new RouteSearch(getContext());
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint.getPosition().to(),
                        endPoint.getPosition().to());

                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.setRouteSearchListener(
                        new WalkOnRouteSearchListener() {
                            private transient IpChange $ipChange;

                            @Override
                            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                                IpChange change1 = $ipChange;
                                if (AndroidInstantRuntime.support(change1, "-689314408")) {
                                    change1.ipc$dispatch("-689314408",
                                            new Object[]{this, walkRouteResult, Integer.valueOf(errorCode)});
                                    return;
                                }
                                // A failed query adds nothing, so both lists keep their earlier
                                // lengths.
                                if (walkRouteResult == null) {
                                    if (onMinDistanceResultListener != null) {
                                        onMinDistanceResultListener.onError();
                                    }
                                    return;
                                }

                                minPointList.add(endPoint);
                                minRouteResult.add(walkRouteResult);
                                if (onMinDistanceResultListener != null) {
                                    onMinDistanceResultListener.onFinish();
                                }
                            }
                        }
                );
                routeSearch.calculateWalkRouteAsyn(query);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public List<RoutesResultModel> getRoutesResultList() {
        IpChange change = MinWalkRouteResult.$ipChange;
        if (AndroidInstantRuntime.support(change, "1416178195")) {
            return (List<RoutesResultModel>) change.ipc$dispatch("1416178195", new Object[] { this });
        }
        // Built from both lists; their index pairing is described at minRouteResult.
        return RouteUtils.getWalkRoutesResultList(this.minPointList, this.minRouteResult);
    }

    //计算
    public abstract static class WalkOnRouteSearchListener
            implements RouteSearch.OnRouteSearchListener
    {
        /**
         * Abstract adapter whose bus, drive and ride handlers do nothing beyond the dispatch
         * check. Listeners above then only implement onWalkRouteSearched.
         */
        private transient  static IpChange $ipChange;

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode)
        {
            IpChange change = MinWalkRouteResult.WalkOnRouteSearchListener.$ipChange;
            if (AndroidInstantRuntime.support(change, "1027254403"))
            {
                change.ipc$dispatch("1027254403", new Object[] { this, busRouteResult, Integer.valueOf(errorCode) });
                return;
            }
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode)
        {
            IpChange change = MinWalkRouteResult.WalkOnRouteSearchListener.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1586432273"))
            {
                change.ipc$dispatch("-1586432273", new Object[] { this, driveRouteResult, Integer.valueOf(errorCode) });
                return;
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode)
        {
            IpChange change = MinWalkRouteResult.WalkOnRouteSearchListener.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1178241949"))
            {
                change.ipc$dispatch("-1178241949", new Object[] { this, rideRouteResult, Integer.valueOf(errorCode) });
                return;
            }
        }
    }

    /**
     * onFinish signals that a step completed. onError signals that one route query returned a null
     * result.
     */
    public interface OnMinDistanceResultListener
    {
        void onError();

        void onFinish();
    }
}
