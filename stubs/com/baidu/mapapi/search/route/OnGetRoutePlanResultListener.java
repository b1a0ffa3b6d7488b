// Stand-in for the Baidu map kit's route search (com.baidu.mapapi, a map service that can't be had): told each search's answer.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetIndoorRouteResult(IndoorRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
