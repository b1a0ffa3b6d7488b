// Stand-in for the map kit's RouteSearch (a kit of the app maker's own group; a renderer): no route server here, so every search fails with the network code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        throw new AMapException("no route service", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
    }

    public RideRouteResult calculateRideRoute(RideRouteQuery query) throws AMapException {
        throw new AMapException("no route service", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        if (l != null) {
            handler.post(() -> l.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
        }
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final OnRouteSearchListener l = listener;
        if (l != null) {
            handler.post(() -> l.onRideRouteSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) { this.fromAndTo = fromAndTo; }
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) { this.fromAndTo = fromAndTo; }
        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) { this.fromAndTo = fromAndTo; }
        public RideRouteQuery(FromAndTo fromAndTo, int mode) { this.fromAndTo = fromAndTo; }
        public FromAndTo getFromAndTo() { return fromAndTo; }
    }
}
