/*
 * Turns AMap walk and ride route results into totals, map polylines and per-stop result models.
 * Distance and duration totals add up every path in a result, and give zero for a null result or a
 * null path list. The polyline builders flatten each result's paths and steps into one point list
 * per result. The result-list builders pair stop i with result i, using those totals, and then
 * append the final stop without totals. Walk and ride variants run the same logic over their own
 * AMap types.
 */
package me.ele.econtainerx.layer.map.bridge;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import me.ele.econtainerx.layer.map.model.RoutesPointModel;
import me.ele.econtainerx.layer.map.model.RoutesResultModel;

public class RouteUtils {
    /**
     * Adds the distance of every path in float, so two paths of 300 and 450 give 750. A null
     * result or a null path list returns 0, so callers cannot tell a missing route from a
     * zero-length one.
     */
    public static float getDistance(WalkRouteResult result) {
        if (result == null) return 0f;
        List<WalkPath > path = result.getPaths();
        if (path == null) return 0f;
        float distance = 0f;
        for (WalkPath p : path) {
            distance += p.getDistance();
        }
        return distance;
    }

    /**
     * Ride counterpart of the walking distance sum, with the same null-to-zero rule.
     */
    public static float getDistance(RideRouteResult result) {
        if (result == null) return 0f;
        List<RidePath> path = result.getPaths();
        if (path == null) return 0f;
        float distance = 0f;
        for (RidePath p : path) {
            distance += p.getDistance();
        }
        return distance;
    }

    /**
     * Adds path durations into a long in whatever unit getDuration reports, so paths of 240 and
     * 360 give 600. A null result or a null path list yields 0.
     */
    public static long getDuration(WalkRouteResult result) {
        if (result == null) return 0l;
        List<WalkPath > path = result.getPaths();
        if (path == null) return 0l;
        long duration = 0l;
        for (WalkPath p : path) {
            duration += p.getDuration();
        }
        return duration;
    }

    /**
     * Ride counterpart of the walking duration sum, with the same null-to-zero rule.
     */
    public static long getDuration(RideRouteResult result) {
        if (result == null) return 0l;
        List<RidePath > path = result.getPaths();
        if (path == null) return 0l;
        long duration = 0l;
        for (RidePath p : path) {
            duration += p.getDuration();
        }
        return duration;
    }

    /**
     * Builds one polyline per walk result, in input order, by concatenating the points of every
     * step of every path. Null results and results with null path lists are skipped, so the output
     * can be shorter than the input and its indexes then stop matching it. A result whose paths
     * all have null steps still adds an empty list. The input list itself must be non-null.
     */
    public static List<List<LatLng>> getWalkLatLngList(List<WalkRouteResult> walkRouteResultList) {
        List<List<LatLng>> lists = new ArrayList<>();
        for (WalkRouteResult walkRouteResult : walkRouteResultList) {
            if (walkRouteResult == null) continue;
            List<WalkPath> walkPaths = walkRouteResult.getPaths();
            if (walkPaths == null) continue;
            List<LatLonPoint> latLonPoints = new ArrayList<>();
            for (WalkPath walkPath : walkPaths) {
                List<WalkStep> walkSteps = walkPath.getSteps();
                if (walkSteps == null) continue;
                for (WalkStep walkStep : walkSteps) {
                    // Step points are appended as they come, with no deduplication between
                    // consecutive steps.
                    latLonPoints.addAll(walkStep.getPolyline());
                }
            }
            List<LatLng> latLngs = new ArrayList<>();
            // Converts the service-layer LatLonPoint to the map-layer LatLng, keeping the
            // latitude-then-longitude order.
            for (LatLonPoint latLonPoint : latLonPoints) {
                latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
            lists.add(latLngs);
        }
        return lists;
    }

    /**
     * Ride counterpart of the walking polyline builder, with the same skip and empty-list rules.
     */
    public static List<List<LatLng>> getRideLatLngList(List<RideRouteResult> rideRouteResultList) {
        List<List<LatLng>> lists = new ArrayList<>();
        for (RideRouteResult rideRouteResult : rideRouteResultList) {
            if (rideRouteResult == null) continue;
            List<RidePath> ridePaths = rideRouteResult.getPaths();
            if (ridePaths == null) continue;
            List<LatLonPoint> latLonPoints = new ArrayList<>();
            for (RidePath ridePath : ridePaths) {
                List<RideStep> rideSteps = ridePath.getSteps();
                if (rideSteps == null) continue;
                for (RideStep rideStep : rideSteps) {
                    latLonPoints.addAll(rideStep.getPolyline());
                }
            }
            List<LatLng> latLngs = new ArrayList<>();
            for (LatLonPoint latLonPoint : latLonPoints) {
                latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
            lists.add(latLngs);
        }
        return lists;
    }

    /**
     * Emits one model per stop: stops 0 to n-2 get their marker id, position and title plus the
     * distance and duration of walkRouteResultList[i], the leg leaving that stop. For stops A, B,
     * C and two results the output is A(A→B), B(B→C), C. The result list needs at least n-1
     * entries, and a null entry gives zero totals. points must be non-empty, because the last
     * element is read unconditionally.
     */
    public static List<RoutesResultModel> getWalkRoutesResultList(List<RoutesPointModel> points, List<WalkRouteResult> walkRouteResultList) {
        List<RoutesResultModel> list = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            RoutesResultModel routesResultModel = new RoutesResultModel();
            RoutesPointModel pointModel = points.get(i);
            WalkRouteResult walkRouteResult = walkRouteResultList.get(i);
            routesResultModel.setMarkerId(pointModel.getMarkerId());
            routesResultModel.setPosition(pointModel.getPosition());
            routesResultModel.setTitle(pointModel.getTitle());
            routesResultModel.setDistance(getDistance(walkRouteResult));
            routesResultModel.setDuration(getDuration(walkRouteResult));
            list.add(routesResultModel);
        }

        RoutesResultModel routesResultModel = new RoutesResultModel();
        RoutesPointModel pointModel = points.get(points.size() - 1);
        // The last stop carries no leg, so its distance and duration are left unset; if it is null
        // it is dropped and the output holds n-1 entries.
        if (pointModel != null) {
            routesResultModel.setMarkerId(pointModel.getMarkerId());
            routesResultModel.setPosition(pointModel.getPosition());
            routesResultModel.setTitle(pointModel.getTitle());
            list.add(routesResultModel);
        }
        return list;
    }

    /**
     * Ride counterpart of the walking result-list builder, with the same index pairing and
     * last-stop rule.
     */
    public static List<RoutesResultModel> getRideRoutesResultList(List<RoutesPointModel> points, List<RideRouteResult> rideRouteResultList) {
        List<RoutesResultModel> list = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            RoutesResultModel routesResultModel = new RoutesResultModel();
            RoutesPointModel pointModel = points.get(i);
            RideRouteResult rideRouteResult = rideRouteResultList.get(i);
            routesResultModel.setMarkerId(pointModel.getMarkerId());
            routesResultModel.setPosition(pointModel.getPosition());
            routesResultModel.setTitle(pointModel.getTitle());
            routesResultModel.setDistance(getDistance(rideRouteResult));
            routesResultModel.setDuration(getDuration(rideRouteResult));
            list.add(routesResultModel);
        }
        RoutesResultModel routesResultModel = new RoutesResultModel();
        RoutesPointModel pointModel = points.get(points.size() - 1);
        if (pointModel != null) {
            routesResultModel.setMarkerId(pointModel.getMarkerId());
            routesResultModel.setPosition(pointModel.getPosition());
            routesResultModel.setTitle(pointModel.getTitle());
            list.add(routesResultModel);
        }
        return list;
    }
}
