/*
 * Exposes analytics tracking to React Native under the name UT. The click, exposure and custom
 * methods forward events straight to UTUtil. ltrackClick, ltrackExposure, pageAppear and
 * pageDisappear are posted to the main thread, resolve a native view from a React tag in the
 * current activity, and report through LtrackerUtil or the UT tracker. pageAppear and
 * pageDisappear choose between LTracker and plain UT by the Key_LTracker setting, and
 * pageDisappear clears the custom page name that pageAppear sets. Every method converts its JS map
 * through safeMap.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.model.LtrackerConfigMo;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.data.SettingsManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.ut.mini.UTAnalytics;
import com.ut.mini.exposure.ExpoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.ele.wp.apfanswers.monitor.HookLTracker;

public class UT extends ReactContextBaseJavaModule {

    /**
     * Handler on the main looper. The ltrack and page methods post their work here because they
     * look up views, which Android expects to be touched on the UI thread.
     */
    Handler mUiThread = new Handler(Looper.getMainLooper());

    public UT(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod()
    public void click(
            final String page,
            final String control,
            final String spm,
            final ReadableMap args) {

        // Events with an empty page or control are dropped silently. spm may be empty here. A null
        // args is sent as no properties.
        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(control)) {
            UTUtil.sendControlEvent(page, control, spm, safeMap(args));
        }
    }

    /**
     * Uses the same filter as click: page and control must be non-empty, while spm may be empty.
     */
    @ReactMethod()
    public void exposure(
            final String page,
            final String control,
            final String spm,
            final ReadableMap args) {

        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(control)) {
            UTUtil.sendExposureEvent(page, control, spm, safeMap(args));
        }
    }

    /**
     * Uses the same filter as click, but sends a custom event through UTUtil.spmCustom.
     */
    @ReactMethod()
    public void custom(
            final String page,
            final String control,
            final String spm,
            final ReadableMap args) {

        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(control)) {
            UTUtil.spmCustom(page, control, spm, safeMap(args));
        }
    }

    /**
     * Unlike click, this also needs a non-empty spm and a view with id nativeTag in the current
     * activity. If any of these is missing, the click is dropped. The work runs later on the main
     * thread, so nothing is reported back to JS.
     */
    @ReactMethod()
    public void ltrackClick(final int nativeTag,
                            final String page,
                            final String control,
                            final String spm,
                            final ReadableMap args) {

        mUiThread.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Activity a = getReactApplicationContext().getCurrentActivity();
                    if (a == null) {
                        return;
                    }

                    View view = a.findViewById(nativeTag);
                    if (view == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(page) || TextUtils.isEmpty(control) || TextUtils.isEmpty(spm)) {
                        return;
                    }
                    LtrackerUtil.viewClick(view, page, control, spm, safeMap(args));

                } catch (Exception e) {
                    // Errors are logged and swallowed, so a bad tag or map cannot throw out of the
                    // posted runnable.
                    Log.e("ltrack", String.format("ltrackExposure error: %s", e.getMessage()));
                }
            }
        });
    }

    /**
     * When the view is found, the exposure is attached to it directly. When it is not, the
     * parameters are registered with ExpoManager, keyed by the tag as a string. Unlike
     * ltrackClick, page, control and spm are not checked for emptiness here.
     */
    @ReactMethod()
    public void ltrackExposure(final int nativeTag,
                               final String page,
                               final String control,
                               final String spm,
                               final ReadableMap args,
                               final ReadableMap config) {

        mUiThread.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Activity a = getReactApplicationContext().getCurrentActivity();
                    if (a == null) {
                        return;
                    }

                    View view = a.findViewById(nativeTag);
                    if (view != null) {

                        LtrackerConfigMo configMo = null;
                        if (config != null) {
                            // config becomes an LtrackerConfigMo through a Gson round trip: the
                            // map is written as JSON and read back into the model, so only keys
                            // Gson can map onto the model's fields carry over.
                            configMo = new Gson().fromJson(new Gson().toJson(config.toHashMap()), LtrackerConfigMo.class);
                        }
                        LtrackerUtil.viewAutoExpo(view, page, control, spm, configMo, safeMap(args));

                    } else {

                        LtrackerConfigMo configMo = null;
                        if (config != null) {
                            configMo = new Gson().fromJson(new Gson().toJson(config.toHashMap()), LtrackerConfigMo.class);
                        }

                        //获取不到view时，按nativeTag注册曝光
                        Map<String, String> commonMap = LtrackerUtil.buildCommonParams();
                        // Args are merged first, so the page name and control written next
                        // override any args with the same keys.
                        Map<String, String> map = safeMap(args);
                        if (map != null) {
                            commonMap.putAll(map);
                        }
                        commonMap.put("_key_ut_pagename", page);
                        commonMap.put("_key_ut_arg1", control);

                        // A zero value, or no config at all, falls back to the default. For
                        // example, exposure_rule_area 0 gives "0.5" while 0.8 gives "0.8". Alpha
                        // defaults to "0.1" and duration to "500".
                        commonMap.put("_ltracker_key_rule_area", configMo!=null && configMo.getExposure_rule_area() != 0 ? String.valueOf(configMo.getExposure_rule_area()) : "0.5");
                        commonMap.put("_ltracker_key_rule_alpha", configMo!=null && configMo.getExposure_rule_alpha() != 0 ? String.valueOf(configMo.getExposure_rule_alpha()) : "0.1");
                        commonMap.put("_ltracker_key_rule_duration", configMo!=null && configMo.getExposure_rule_duration() != 0 ? String.valueOf(configMo.getExposure_rule_duration()) : "500");
                        // Both flags give false for the flag itself when config is null.
                        // needRefresh is the inverse of exposure_disableExpFilter, so it is "true"
                        // by default.
                        commonMap.put("_ltracker_key_skip_page_intercept", configMo != null && configMo.isExposure_skip_page_intercept() ? "true" : "false");
                        commonMap.put("needRefresh", configMo != null && configMo.isExposure_disableExpFilter() ? "false" : "true");
                        ExpoManager.instance().addToNativeTagViews(String.valueOf(nativeTag), spm, commonMap);
                    }
                } catch (Exception e) {
                    Log.e("ltrack", String.format("ltrackExposure error: %s", e.getMessage()));
                }
            }
        });
    }

    /**
     * rootTag identifies the React root view. If that view's tag holds a BaseFragment, the page is
     * reported as a fragment; otherwise it is reported against the current activity.
     */
    @ReactMethod()
    public void pageAppear(final int rootTag,
                           final String pageName,
                           final String spmCnt,
                           final ReadableMap args) {
        mUiThread.post(new Runnable() {
            @Override
            public void run() {

                Activity currentActivity = getReactApplicationContext().getCurrentActivity();
                if (currentActivity == null) {
                    return;
                }
                View view = currentActivity.findViewById(rootTag);
                // LTracker is used when Key_LTracker is "0", which is also the value returned when
                // the setting is absent. Any other stored value switches to plain UT reporting.
                boolean isUseLTracker = TextUtils.equals("0", SettingsManager.getInstance().getString("Key_LTracker", "0"));
                if (isUseLTracker) {
                    // The custom page name is set before the resume call and stays until
                    // pageDisappear clears it.
                    HookLTracker.setCustomPageName(pageName);
                    if (view != null && view.getTag() instanceof BaseFragment) {
                        LtrackerUtil.fragmentOnPageResume((BaseFragment) view.getTag(), pageName, spmCnt, safeMap(args));
                    } else {
                        LtrackerUtil.activityOnPageResume(currentActivity, pageName, spmCnt, safeMap(args));
                    }
                } else {
                    if (view != null && view.getTag() instanceof BaseFragment) {
                        UTUtil.sendFragmentVisibleWithProperties(currentActivity, pageName, spmCnt, safeMap(args));
                    } else {
                        UTUtil.sendRNActivityComPageProperties(currentActivity, pageName, spmCnt, safeMap(args));
                    }
                }
            }
        });
    }

    /**
     * Mirrors pageAppear: the same Key_LTracker check picks either the LTracker pause or the UT
     * page-disappear.
     */
    @ReactMethod()
    public void pageDisappear(final int rootTag,
                              final String pageName) {
        mUiThread.post(new Runnable() {
            @Override
            public void run() {

                Activity currentActivity = getReactApplicationContext().getCurrentActivity();
                if (currentActivity == null) {
                    return;
                }
                View view = currentActivity.findViewById(rootTag);
                boolean isUseLTracker = TextUtils.equals("0", SettingsManager.getInstance().getString("Key_LTracker", "0"));
                if (isUseLTracker) {
                    if (view != null && view.getTag() instanceof BaseFragment) {
                        LtrackerUtil.fragmentOnPagePause((BaseFragment) view.getTag(), pageName);
                    } else {
                        LtrackerUtil.activityOnPagePause(currentActivity, pageName);
                    }
                    // Cleared only after the pause call, so the pause is reported while the custom
                    // name is still in place.
                    HookLTracker.setCustomPageName("");
                } else {
                    // The plain UT path ends the page on the activity whether or not the root view
                    // belongs to a fragment.
                    UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(currentActivity);
                }
            }
        });
    }

    /**
     * Runs directly on the calling thread rather than being posted. It applies the properties to
     * whichever activity is current at that moment.
     */
    @ReactMethod()
    public void updatePageProperties(final int rootTag, final ReadableMap properties) {
        Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(currentActivity, safeMap(properties));
    }

    /**
     * Hands the properties to the tracker's updateNextPageProperties, again on the calling thread.
     */
    @ReactMethod()
    public void updateNextPageProperties(final ReadableMap properties) {
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(safeMap(properties));
    }

    /**
     * Flattens a JS map to string values. Strings are kept as they are, and everything else is
     * serialized by fastjson, for example boolean true becomes "true" and a nested map becomes a
     * JSON object. If serializing fails, the value is concatenated with "" instead. A null args
     * gives an empty map.
     */
    private Map<String, String> safeMap(ReadableMap args) {
        String value;
        Map<String, String> map = new HashMap<>();
        if (args == null) {
            return map;
        }
        // Each key appears once in a ReadableMap, so no value in the result is overwritten.
        Iterator<Map.Entry<String, Object>> iterator = args.getEntryIterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object v = entry.getValue();
            String k = entry.getKey();
            try {
                if (v instanceof String) {
                    value = (String) v;
                } else {
                    value = JSON.toJSONString(v);
                }
                map.put(k, value);
            } catch (Exception e) {
                map.put(k, v + "");
            }
        }
        return map;
    }

    /**
     * JS reaches this module as UT.
     */
    @Override
    public String getName() {
        return "UT";
    }

}
