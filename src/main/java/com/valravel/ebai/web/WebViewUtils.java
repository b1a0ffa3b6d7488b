/*
 * Static helpers for bridge handlers: JSON field access that tolerates null, a check that an
 * Intent resolves to an activity, and fresh status objects used as replies.
 */
package com.valravel.ebai.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class WebViewUtils {
  private transient static IpChange $ipChange;

  public static final String START_ACTIVITY_FOR_RESULT_CODE = "1";
  public static final String CHANGE_PAGE_FOR_RESULT = "setResult";
  public static final int TO_WEBVIEW_REQUEST = 522;

  /**
   * Returns empty text for a null object or empty name. Otherwise it uses optString, which also
   * gives empty text for a missing key and turns non-string values into text, e.g. 5 becomes "5".
   */
  public static String getValue(JSONObject jo, String fieldName) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1153996157")) {
      return (String) change.ipc$dispatch("-1153996157", new Object[]{jo, fieldName});
    }
    if (jo == null || TextUtils.isEmpty(fieldName)) {
      return "";
    }
    return jo.optString(fieldName);
  }

  /**
   * Returns null for a null object, an empty name, a missing key or a value that is not an object;
   * in the last two cases the JSONException is printed, not thrown.
   */
  public static JSONObject getJSONObject(JSONObject jo, String fieldName) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1696822735")) {
      return (JSONObject) change.ipc$dispatch("1696822735", new Object[]{jo, fieldName});
    }
    if (jo == null || TextUtils.isEmpty(fieldName)) {
      return null;
    }
    try {
      return jo.getJSONObject(fieldName);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 判断当前intent是否可用
   */
  public static boolean isIntentAvailable(Context context, Intent intent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-804752632")) {
      return (Boolean) change.ipc$dispatch("-804752632", new Object[]{context, intent});
    }
    final PackageManager packageManager = context.getPackageManager();
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * 成功时的返回值
   */
  public static JSONObject getSuccessResult() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "213080810")) {
      return (JSONObject) change.ipc$dispatch("213080810", new Object[0]);
    }
    JSONObject result = new JSONObject();
    try {
      result.put("status", 1);
    } catch (Exception e) {
    }
    return result;
  }

  /**
   * 失败时的返回值
   */
  public static JSONObject getFailureResult() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1552714435")) {
      return (JSONObject) change.ipc$dispatch("1552714435", new Object[0]);
    }
    JSONObject result = new JSONObject();
    try {
      result.put("status", 0);
    } catch (Exception e) {
    }
    return result;
  }
}
