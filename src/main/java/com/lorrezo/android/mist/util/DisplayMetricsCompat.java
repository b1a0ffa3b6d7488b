/*
 * Swaps the width and height of a DisplayMetrics when width is the larger one, under a policy kept
 * as JSON in the default shared preferences. On API 24 and later, an Activity in multi-window mode
 * gets its metrics back untouched. The isInMultiWindowMode lookup is done by reflection once and
 * kept in a static field. The DisplayMetrics passed in is changed in place and then returned.
 */
package com.lorrezo.android.mist.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class DisplayMetricsCompat {

  private static final String TAG = "DisplayMetricsCompat";

  private static final String POLICY_KEY = "display_metrics_compat_policy";

  /**
   * Found on the class of the first Activity passed in. getMethod also finds public inherited
   * methods, so the cached Method works for other Activity classes.
   */
  private static Method isInMultiWindowModeMethod;

  public static DisplayMetrics getDisplayMetrics(Context ctx) {
    DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
    return calibrateDisplayMetrics(ctx, dm);
  }

  public static DisplayMetrics calibrateDisplayMetrics(Context ctx, DisplayMetrics dm) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ctx instanceof Activity) {
      try {
        if (isInMultiWindowModeMethod == null) {
          isInMultiWindowModeMethod = ctx.getClass().getMethod("isInMultiWindowMode");
        }
        Object isInMultiWindowMode = PrivacyApi.invoke(isInMultiWindowModeMethod, ctx);
        if (Boolean.TRUE.equals(isInMultiWindowMode)) {
          KbdLog.d("Activity is in multi window mode, skip fix.");
          return dm;
        }
      } catch (Exception e) {
        KbdLog.e("error occur while get/invoke method isInMultiWindowMode.", e);
      }
    }
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    try {
      final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
      // When the key is missing, config stays empty and policy falls back to 0.
      final String rawConfig = prefs.getString(POLICY_KEY, null);
      JSONObject config = null;
      if (rawConfig != null) {
        try {
          config = JSON.parseObject(rawConfig);
        } catch (JSONException e) {
          KbdLog.e("error occur while parseConfig.", e);
        }
      }
      if (config == null) {
        config = new JSONObject();
      }
      Integer policyInt = config.getInteger("policy");
      // With policy 0, 1920x1080 has a ratio of 1.78, which is above 4/3, so it becomes 1080x1920.
      // A size of 1200x1000 has a ratio of 1.2 and is left as it is. Policy 2 swaps whenever width
      // is greater than height, and policy 1 never swaps. Any other value acts like 0.
      int policy = policyInt == null ? 0 : policyInt.intValue();
      // policy: 0 - automatic; 1 - unchanged; 2 - force swap width and height.
      // 自动模式(policy = 0): 当widthPixels > heightPixels 并且 widthPixels / heightPixels > 4/3 时交换width和height.
      if (width > height && policy != 1) {
        if (policy == 2) {
          dm.widthPixels = height;
          dm.heightPixels = width;
        } else if ((double)width/height > 4.0/3) {
          dm.widthPixels = height;
          dm.heightPixels = width;
        }
      }
    } catch (Throwable e) {
      KbdLog.e("error occur while read DisplayMetrics.", e);
    }
    return dm;
  }
}
