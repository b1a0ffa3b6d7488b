// Stand-in for the Baidu map kit's route search (com.baidu.mapapi, a map service that can't be had):
// it holds no road data, so every riding search is answered at once with RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        if (listener != null) {
            listener.onGetBikingRouteResult(new BikingRouteResult());
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
