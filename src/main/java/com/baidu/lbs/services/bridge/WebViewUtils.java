/*
 * Static helpers for the bridge: null-tolerant readers of a string or a nested object from a
 * JSONObject, a check that an Intent resolves to some activity, and builders of a status reply
 * object. The constants name the query key and value that WebPluginCallUtil checks to choose a
 * start-for-result, and the request code that start uses. The methods share no state besides the
 * PatchProxy hook.
 */
package com.baidu.lbs.services.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class WebViewUtils
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Query parameter name read by WebPluginCallUtil.openPlugin; its value is compared with
     * START_ACTIVITY_FOR_RESULT_CODE.
     */
    public static final String CHANGE_PAGE_FOR_RESULT = "setResult";

    public static final String START_ACTIVITY_FOR_RESULT_CODE = "1";

    public static final int TO_WEBVIEW_REQUEST = 522;

    public static String getValue(JSONObject jsobObj, String key)
    {
        if (PatchProxy.isSupport(new Object[] { jsobObj, key }, null, changeQuickRedirect, true, 5705,
                                 new Class[] { JSONObject.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[] { jsobObj, key }, null, changeQuickRedirect, true, 5705,
                                             new Class[] { JSONObject.class, String.class}, String.class);

        }
        // A null object or an empty key gives "" instead of throwing; a missing key also gives ""
        // through optString, so callers cannot tell an absent value from an empty one.
        if (jsobObj == null || TextUtils.isEmpty(key))
        {
            return "";
        }
        return jsobObj.optString(key);
    }

    public static JSONObject getJSONObject(JSONObject jsobObj, String key)
    {
        if (PatchProxy.isSupport(new Object[] { jsobObj, key }, null, changeQuickRedirect, true, 5706,
                                 new Class[] { JSONObject.class, String.class }, JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[] { jsobObj, key }, null, changeQuickRedirect, true, 5706,
                                             new Class[] { JSONObject.class, String.class }, JSONObject.class);

        }
        // Returns null for a null object, an empty key, a missing key or a value that is not a
        // JSON object; the last two cases come from the JSONException caught below.
        if (jsobObj == null || TextUtils.isEmpty(key))
        {
            return null;
        }
        try
        {
            return jsobObj.getJSONObject(key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isIntentAvailable(Context context, Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] { context, intent }, null, changeQuickRedirect, true, 5707,
                                 new Class[] { Context.class, Intent.class }, boolean.class)) {
            return (boolean)PatchProxy.accessDispatch(new Object[] { context, intent }, null, changeQuickRedirect, true, 5707,
                                             new Class[] { Context.class, Intent.class }, boolean.class);

        }
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach; an empty list means starting this intent would fail.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                                                                      PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static JSONObject getSuccessResult()
    {
        if (PatchProxy.isSupport(new Object[] {  }, null, changeQuickRedirect, true, 5708,
                                 new Class[] { }, JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[] {  }, null, changeQuickRedirect, true, 5708,
                                             new Class[] { }, JSONObject.class);

        }
        // A new object is built on each call, so a caller may add fields without affecting other
        // replies; status is 1 here and 0 in getFailureResult.
        JSONObject callResult = new JSONObject();
        try
        {
            callResult.put("status", 1);
        }
        catch (Exception e)
        {
        }
        return callResult;
    }

    public static JSONObject getFailureResult()
    {
        if (PatchProxy.isSupport(new Object[] {  }, null, changeQuickRedirect, true, 5709,
                                 new Class[] { }, JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[] {  }, null, changeQuickRedirect, true, 5709,
                                             new Class[] { }, JSONObject.class);

        }
        JSONObject callResult = new JSONObject();
        try
        {
            callResult.put("status", 0);
        }
        catch (Exception e)
        {
        }
        return callResult;
    }
}
