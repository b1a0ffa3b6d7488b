/*
 * Handles one map action. It parses a JSON RoutesModel, checks that it has at least two points and
 * a type of "riding" or "walking", and then plans routes. With isMinRoute set, it keeps the first
 * point as the start, removes the last point, and orders the rest by nearest next route through
 * MinRideRouteResult or MinWalkRouteResult. After that, calculateLast appends the removed end
 * point. Otherwise GetRideRouteResult or GetWalkRouteResult route the points as given. On success,
 * each route segment is drawn as a textured polyline, and callback.success receives the result
 * models as JSON. Every failure also ends in callback.success, just with no payload.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.util.List;

import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.RoutesModel;
import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;
import me.ele.econtainerx.layer.util.DimenUtil;

/**
 * 骑行规划
 *
 */
public class RidingGetRidingList extends ActionRunner {
    private transient static IpChange $ipChange;
    private final Handler handler;
    /**
     * Action name handed to the ActionRunner constructor.
     */
    public static final String NAME = "direction_setDirectionRoute";

    public RidingGetRidingList(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean execute(String model, String params, final EmbedCallback callback) {
        RoutesModel routesModel;
        IpChange change = RidingGetRidingList.$ipChange;
        if (AndroidInstantRuntime.support(change, "307507217")) {
            return ((Boolean)change.ipc$dispatch("307507217", new Object[] { this, model, params, callback }))
                    .booleanValue();
        }
        // A model that does not parse ends here with an empty success and false, and no search
        // starts.
        Gson gson1 = new Gson();
        routesModel = gson1.fromJson(params, RoutesModel.class);
        if (routesModel == null) {
            callback.success();
            return false;
        }
        final List<RoutesPointModel> routesPointList = routesModel.getList();
        // At least a start and an end point are needed. With fewer, there is nothing to route, so
        // the caller gets an empty success.
        if (routesPointList == null || routesPointList.size() < 2) {
            callback.success();
            return false;
        }
        // Any type other than these two is rejected before a search starts. So exactly one of the
        // riding or walking branches below runs.
        if (!"riding".equals(routesModel.getType()) && !"walking".equals(routesModel.getType())) {
            callback.success();
            return false;
        }
        // Min-route mode reorders the middle points by nearest next route, while the first and
        // last points keep their places.
        if (routesModel.isMinRoute()) {
            //骑行线路
            if ("riding".equals(routesModel.getType())) {

                // 最短路径计算
                final MinRideRouteResult minRideRouteResult = new MinRideRouteResult(getContext());

                List<RoutesPointModel> list = routesModel.getList();
                // Seeds the orderer with the start point, which its first round needs. The start
                // point also stays in list, which is what lets the orderer's length check end the
                // rounds.
                final RoutesPointModel first = (RoutesPointModel) list.get(0);
                minRideRouteResult.getMinPointList().add(first);
                final RoutesPointModel last = (RoutesPointModel) list.get(list.size() - 1);
                // Taking the end point out of the list keeps the rounds from picking it. It is
                // added back only by calculateLast, so it always comes last. remove takes out the
                // first element equal to last.
                list.remove(last);
                try {
                    // Both searches are asynchronous, so this call returns at once and the outcome
                    // reaches callback only through these listeners.
                    minRideRouteResult.getMinRideRouteResult(list, new MinRideRouteResult.OnMinDistanceResultListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onFinish() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-27274801")) {
                                change1.ipc$dispatch("-27274801", new Object[] { this });
                                return;
                            }
                            // Runs once the middle points are ordered, and routes from the last
                            // chosen point to the removed end point.
                            minRideRouteResult.calculateLast(last, new MinRideRouteResult.OnMinDistanceResultListener() {
                                private transient IpChange $ipChange;

                                @Override
                                public void onFinish() {
                                    IpChange change2 = $ipChange;
                                    if (AndroidInstantRuntime.support(change2, "-965542110")) {
                                        change2.ipc$dispatch("-965542110", new Object[] { this });
                                        return;
                                    }
                                    try
                                    {
                                        // Result models come from the ordered points and routes,
                                        // and each route becomes its own list of coordinates.
                                        List<RoutesResultModel> regeoByRoutes = minRideRouteResult.getRoutesResultList();
                                        List localList = RouteUtils.getRideLatLngList(minRideRouteResult.getMinRouteResult());

                                        for (int i = 0; i < localList.size(); i++) {
                                            List tmp = (List) localList.get(i);
                                            // Polyline keys join strings left to right: "9999",
                                            // then the mode digit, then i. So segment 0 here is
                                            // "999910" and segment 2 is "999912"; the digits 1 to
                                            // 4 keep the four modes' keys apart.
                                            drawPolyline("9999" + 1 + i, tmp);
                                        }

                                        // The caller receives the ordered result models serialized
                                        // with Gson.
                                        callback.success(new Gson().toJson(regeoByRoutes));
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    return;
                                }

                                @Override
                                public void onError() {
                                    IpChange change2 = $ipChange;
                                    if (AndroidInstantRuntime.support(change2, "376007501")) {
                                        change2.ipc$dispatch("376007501", new Object[] { this });
                                        return;
                                    }
                                    try {
                                        // A route that fails still reports success, but with no
                                        // data, so the caller gets no error signal from this
                                        // action.
                                        callback.success();
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    return;
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-9367808")) {
                                change1.ipc$dispatch("-9367808", new Object[] { this });
                                return;
                            }
                            try {
                                callback.success();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return;
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            //步行路线
            if ("walking".equals(routesModel.getType())) {

                // 最短路径计算
                final MinWalkRouteResult walkRouteResult = new MinWalkRouteResult(getContext());

                // Same flow as the riding branch, using walking queries and the walking coordinate
                // conversion.
                List<RoutesPointModel> list = routesModel.getList();
                final RoutesPointModel first = (RoutesPointModel) list.get(0);
                walkRouteResult.getMinPointList().add(first);
                final RoutesPointModel last = (RoutesPointModel) list.get(list.size() - 1);
                // The end point is removed here for the same reason as in the riding branch.
                list.remove(last);
                try {
                    walkRouteResult.getMinWalkRouteResult(list, new MinWalkRouteResult.OnMinDistanceResultListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onFinish() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-532833426")) {
                                change1.ipc$dispatch("-532833426", new Object[] { this });
                                return;
                            }
                            // The walking end point is appended only after every middle point is
                            // ordered.
                            walkRouteResult.calculateLast(last, new MinWalkRouteResult.OnMinDistanceResultListener() {
                                private transient IpChange $ipChange;

                                @Override
                                public void onFinish() {
                                    IpChange change2 = $ipChange;
                                    if (AndroidInstantRuntime.support(change2, "-1476076287")) {
                                        change2.ipc$dispatch("-1476076287", new Object[] { this });
                                        return;
                                    }
                                    try
                                    {
                                        List<RoutesResultModel> regeoByRoutes = walkRouteResult.getRoutesResultList();
                                        List localList = RouteUtils.getWalkLatLngList(walkRouteResult.getMinRouteResult());

                                        for (int i = 0; i < localList.size(); i++) {
                                            List tmp = (List) localList.get(i);
                                            // Walking min-route segments use the mode digit 2, for
                                            // example "999920" for the first segment.
                                            drawPolyline("9999" + 2 + i, tmp);
                                        }

                                        callback.success(new Gson().toJson(regeoByRoutes));
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    return;
                                }

                                @Override
                                public void onError() {
                                    IpChange change2 = $ipChange;
                                    if (AndroidInstantRuntime.support(change2, "1883559310")) {
                                        change2.ipc$dispatch("1883559310", new Object[]{this});
                                        return;
                                    }

                                    try {
                                        callback.success();
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    return;
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-302770815")) {
                                change1.ipc$dispatch("-302770815", new Object[] { this });
                                return;
                            }
                            try {
                                callback.success();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return;
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        else {
            //骑行线路
            if ("riding".equals(routesModel.getType())) {

                try {
                    // Without min-route mode, the points are routed in the order given, with no
                    // reordering.
                    GetRideRouteResult getRideRouteResult = new GetRideRouteResult(getContext());

                    getRideRouteResult.getRideRouteResult(routesModel.getList(), new MinRideRouteResult.OnMinDistanceResultListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onFinish() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-1038392051")) {
                                change1.ipc$dispatch("-1038392051", new Object[] { this });
                                return;
                            }
                            try
                            {
                                List<RoutesResultModel> regeoByRoutes = getRideRouteResult.getRoutesResultList();

                                // One coordinate list comes from each ride route result, and each
                                // of those lists becomes one drawn polyline.
                                List localList = RouteUtils.getRideLatLngList(getRideRouteResult.getRideRouteResults());

                                for (int i = 0; i < localList.size(); i++) {
                                    List tmp = (List) localList.get(i);
                                    drawPolyline("9999" + 3 + i, tmp);
                                }

                                // Same success payload as min-route mode: result models as JSON.
                                callback.success(new Gson().toJson(regeoByRoutes));
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return;
                        }

                        @Override
                        public void onError() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-596173822")) {
                                change1.ipc$dispatch("-596173822", new Object[]{this});
                                return;
                            }
                            try {
                                callback.success();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return;
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            //步行路线
            if ("walking".equals(routesModel.getType())) {

                try {
                    // Walking routes are likewise taken in the given order.
                    GetWalkRouteResult getWalkRouteResult = new GetWalkRouteResult(getContext());


                    getWalkRouteResult.getWalkRouteResult(routesModel.getList(), new MinWalkRouteResult.OnMinDistanceResultListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onFinish() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-1543950676")) {
                                change1.ipc$dispatch("-1543950676", new Object[] { this });
                                return;
                            }

                            List<RoutesResultModel> regeoByRoutes = getWalkRouteResult.getRoutesResultList();

                            List localList = RouteUtils.getWalkLatLngList(getWalkRouteResult.getWalkRouteResults());

                            for (int i = 0; i < localList.size(); i++) {
                                List tmp = (List) localList.get(i);
                                // Keys use the mode digit 4, for example "999940" for the first
                                // segment.
                                drawPolyline("9999" + 4 + i, tmp);
                            }

                            // Unlike the other finish handlers, this body has no try block, so
                            // anything thrown here goes to whatever invoked onFinish.
                            callback.success(new Gson().toJson(regeoByRoutes));
                        }

                        @Override
                        public void onError() {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "-889576829")) {
                                change1.ipc$dispatch("-889576829", new Object[]{this});
                                return;
                            }

                            try {
                                callback.success();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return;
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        }

        // true means a riding or walking search started; its result reaches callback later.
        return true;
    }

    /**
     * 显示路线
     */
    private void drawPolyline(String mark, List<LatLng> listLatLng) {
        // Draws one route segment on the map and keeps a handle to the polyline under the given
        // mark.
        IpChange change = RidingGetRidingList.$ipChange;
        if (AndroidInstantRuntime.support(change, "-770532763")) {
            change.ipc$dispatch("-770532763", new Object[] { this, mark, listLatLng });
        } else {
            Polyline polyline;
            // The line is solid and textured with the route image, 16 dp wide, with round joins
            // and caps so consecutive points meet smoothly.
            PolylineOptions polylineOptions = new PolylineOptions().addAll(listLatLng).setDottedLine(false)
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.icon_route_3)) // 线段的纹理图片
                    .setUseTexture(true) // 线是否显示纹理图片
                    .width(DimenUtil.dp2px(16.0F)) //线段绘制宽度
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound) //设置连接类型，此处设置LineJoinRound
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound); //设置线两端的形状，此处设置LineCapRound

            // The polyline is added to the map of this runner's TextureMapView.
            polyline = this.getMapView().getMap().addPolyline(polylineOptions);
            // Stored in the map cache under mark, which makes the per-mode key scheme from execute
            // the handle for later lookups.
            getaMapCache().cachePolyline(mark, polyline);
        }
    }
}
