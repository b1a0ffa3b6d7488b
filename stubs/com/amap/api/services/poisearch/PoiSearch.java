// Stand-in for the map kit's PoiSearch (a kit of the app maker's own group; a renderer): no place server here, so every search fails with the network code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    private SearchBound bound;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }
    public SearchBound getBound() { return bound; }

    public Query getQuery() { return query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l != null) {
            handler.post(() -> l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    /** A circle around a point; isDistanceSort asks for the nearest places first. */
    public static class SearchBound {
        private final com.amap.api.services.core.LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(com.amap.api.services.core.LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }

        public com.amap.api.services.core.LatLonPoint getCenter() { return center; }
        public int getRange() { return radiusInMeters; }
        public boolean isDistanceSort() { return isDistanceSort; }
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr) { this(query, ctgr, null); }

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public String getQueryString() { return query; }
        public String getCategory() { return ctgr; }
        public String getCity() { return city; }
        public void setPageSize(int size) { pageSize = size; }
        public void setPageNum(int num) { pageNum = num; }
        public int getPageSize() { return pageSize; }
        public int getPageNum() { return pageNum; }
    }
}
