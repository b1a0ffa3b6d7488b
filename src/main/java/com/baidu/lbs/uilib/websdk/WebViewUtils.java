/*
 * Static helpers for the bridge: JSON reads that tolerate null input, a check that an Intent
 * resolves to an activity, and ready-made {"status":1} and {"status":0} objects, plus the query
 * name and value that the page-for-result flow appends to URLs.
 */
package com.baidu.lbs.uilib.websdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUtils {
    public static final String CHANGE_PAGE_FOR_RESULT = "setResult";
    public static final String START_ACTIVITY_FOR_RESULT_CODE = "1";
    public static final int TO_WEBVIEW_REQUEST = 522;

    /**
     * Returns "" for null json or an empty key, and optString also gives "" for a missing key.
     */
    public static String getValue(JSONObject json, String key) {
        if (json == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return json.optString(key);
    }

    /**
     * Returns null for null json, an empty key, or a value that is missing or not an object; the
     * JSONException is printed.
     */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null || TextUtils.isEmpty(key)) {
            return null;
        }

        JSONObject returnJSON = null;
        try {
            returnJSON = json.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnJSON;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that declare the default category,
        // which are the ones an implicit startActivity can launch.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    public static JSONObject getSuccessResult(){
        JSONObject result = new JSONObject();
        try {
            result.put("status", 1);
        }catch (Exception e){

        }
        return result;
    }

    public static JSONObject getFailureResult(){
        JSONObject result = new JSONObject();
        try {
            result.put("status", 0);
        }catch (Exception e){

        }
        return result;
    }
}
