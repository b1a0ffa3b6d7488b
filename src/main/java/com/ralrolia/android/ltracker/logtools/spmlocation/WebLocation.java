/*
 * Finds the web views in an activity's window when it is constructed, asks each shown one to run a
 * page script that reports spm rectangles, and merges the JSON answers into one list of scaled
 * LocationInfo entries. getLocation posts its work to the UI thread, counts the shown web views,
 * and installs a LocationValueCallback that expects that many answers and calls the
 * WebLocationCallback when the count is reached. Answers come through evaluateJavascript's
 * callback or through the public onReceiveValue, and both feed the same counter. The log id taken
 * at construction goes with each script call and serves as this object's id in HeatMapManager.
 */
package com.ralrolia.android.ltracker.logtools.spmlocation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapManager;
import com.ralrolia.android.ltracker.logtools.utils.ToolsUtils;
import com.ralrolia.android.ltracker.plugin.LogIdentity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebLocation {

    /**
     * The constructor fills this set in place through collectWebViews, so it is not null after
     * construction.
     */
    Set<View> webViewList = new HashSet<>();

    private String logId;

    private Activity activity;

    private float scale;

    public interface WebLocationCallback {
        void onReceiveLocation(List<HeatMapInfo.LocationInfo> locationInfos);
    }

    public WebLocation(Activity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
        // The tree is walked once here, so web views added later are never asked; the activity
        // must be non-null and have a window.
        webViewList = collectWebViews(activity.getWindow().getDecorView(), webViewList);
        logId = LogIdentity.getLogId();
    }

    /**
     * True when any web view was found, even a hidden one; visibility is checked only in
     * getLocation.
     */
    public boolean needCallWeb() {
        return webViewList != null && !webViewList.isEmpty();
    }

    /**
     * Replaced on each getLocation run that reaches a shown web view, and onReceiveValue forwards
     * to the latest one.
     */
    private LocationValueCallback valueCallback;

    public class LocationValueCallback implements ValueCallback<String> {
        private WebLocationCallback callback;
        private int expectedCount = 0;
        private int receivedCount = 0;
        List<HeatMapInfo.LocationInfo> locationInfoList;

        LocationValueCallback(int expectedCount,WebLocationCallback callback) {
            this.expectedCount = expectedCount;
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(String originData) {
            // A blank answer still counts toward the total and adds nothing to the list.
            receivedCount++;
            if (locationInfoList == null) {
                locationInfoList = new ArrayList<>();
            }
            List<HeatMapInfo.LocationInfo> list = parseLocations(scale, originData);
            locationInfoList.addAll(list);
            // Fires only on the answer that brings the count exactly to expectedCount; a later
            // answer adds to the list but does not call again, and nothing is delivered until that
            // many have arrived.
            if (receivedCount == expectedCount) {
                if (callback != null) {
                    callback.onReceiveLocation(locationInfoList);
                }
            }
        }
    }

    public void getLocation(final WebLocationCallback callback) {
        if (callback == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result tells SpmLocation to notify its listener with native entries only.
                if (StringUtils.isBlank(HeatMapManager.instance().getPageSpmJs())) {
                    callback.onReceiveLocation(null);
                } else {
                    // Uses the same shown test as the request loop, so expectedCount equals the
                    // number of script calls: with two web views and one hidden, one answer is
                    // expected.
                    int shown = 0;
                    for (Object webView : webViewList) {
                        if (webView instanceof View && ((View) webView).isShown()) {
                            shown = shown + 1;
                        }
                    }
                    if (shown <= 0) {
                        callback.onReceiveLocation(null);
                        return;
                    }
                    valueCallback = new LocationValueCallback(shown,callback);
                    for (Object webView : webViewList) {
                        if (webView != null && ((View) webView).isShown()) {
                            String evaluate = HeatMapManager.instance().getPageSpmJs();
                            String newMethod = HeatMapManager.instance().getPageSpmJs();
                            int[] location = new int[2];
                            ((View) webView).getLocationOnScreen(location);
                            // The script text joins the page script with itself using "&&" and
                            // passes the web view's on-screen origin and the log id as call
                            // arguments.
                            ToolsUtils.evaluateJavascript((View) webView, "javascript:" + evaluate + "&&" + newMethod + "({left:" + location[0] + ",top:" + location[1] + "},'" + logId + "')", valueCallback);
                        }
                    }
                }

            }
        });
    }

    /**
     * Does nothing until getLocation has created a LocationValueCallback.
     */
    public void onReceiveValue(String value) {
        if (valueCallback != null) {
            valueCallback.onReceiveValue(value);
        }
    }

    /**
     * Depth-first walk that adds any view matching either ToolsUtils check and still descends into
     * it if it is a ViewGroup; the recursive calls add to the set they are given, so their return
     * values are not needed.
     */
    private Set<View> collectWebViews(View view, Set<View> webViewList) {
        if (view == null) {
            return webViewList;
        }
        if (ToolsUtils.isWebview(view) || ToolsUtils.isMUSWebview(view)) {
            if (webViewList == null) {
                webViewList = new HashSet<>();
            }
            webViewList.add(view);
        }
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), webViewList);
            }
        }
        return webViewList;
    }

    /**
     * Expects an object whose "points" array holds items with spmId, width, height, left and top;
     * a missing number reads as 0, and left 100, top 40, width 300 and height 80 at scale 0.5 give
     * 150x40 at (50,20).
     */
    private List<HeatMapInfo.LocationInfo> parseLocations(float scale, String value) {
        List<HeatMapInfo.LocationInfo> result = new ArrayList<>();
        if (StringUtils.isNotBlank(value)) {
            JSONObject data = JSON.parseObject(value);
            if (data != null) {
                JSONArray points = data.getJSONArray("points");
                if (points != null && !points.isEmpty()) {
                    for (int i = 0; i < points.size(); i++) {
                        JSONObject point = points.getJSONObject(i);
                        if (point != null) {
                            // The script's spmId also goes through the Builder, so its type comes
                            // from the segment count as for native entries.
                            String spm = point.getString("spmId");
                            HeatMapInfo.LocationInfo location = new HeatMapInfo.LocationInfo.Builder()
                                    .spm(spm)
                                    .width(Math.round(point.getFloatValue("width") * scale))
                                    .height(Math.round(point.getFloatValue("height") * scale))
                                    .x(Math.round(point.getFloatValue("left") * scale))
                                    .y(Math.round(point.getFloatValue("top") * scale))
                                    //过滤args
                                    .args(ToolsUtils.filterArgs(point.getObject("expandParam",Map.class)))
                                    .build();
                            result.add(location);
                        }

                    }
                }
            }
        }
        return result;
    }

    public String getId() {
        return logId;
    }
}
