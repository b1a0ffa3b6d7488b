/*
 * Wraps the LTracker analytics API for page views, clicks, exposures and custom events, merging
 * every report onto a map of shop, user, device and time fields from buildCommonParams. Each
 * reporting method builds that map fresh and layers the caller's optional kvs on top, so a caller
 * key replaces a common key of the same name. It then adds any method-specific keys and hands the
 * result to LTracker. Resume and pause methods come in pairs, and the fragment versions also
 * notify LTrackerPageHelper of appear and disappear. As elsewhere, a supported $ipChange handler
 * takes over each call.
 */
package com.baidu.lbs.xinlingshou.services.lTracker;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.LtrackerConfigMo;
import com.baidu.lbs.xinlingshou.utils.CpuUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LtrackerUtil {
    private static transient IpChange $ipChange;

    /**
     * Opens the page under spm, then names it and attaches the merged pv data. A null kvs sends
     * only the common fields, and the page string is not added to params.
     */
    public static void activityOnPageResume(Activity activity, String page, String spm, Map<String, String> kvs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1404600246")) {
            ipChange.ipc$dispatch("1404600246", new Object[]{activity, page, spm, kvs});
        } else {
            Map<String, String> params = buildCommonParams();
            if (kvs != null) {
                params.putAll(kvs);
            }
            LTracker.onPageResume(activity, spm);
            LTracker.updatePageName(activity, page);
            LTracker.updatePvData(activity, spm, params);
        }
    }

    /**
     * Closes the page opened by activityOnPageResume; no common parameters are built here.
     */
    public static void activityOnPagePause(Activity activity, String page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1388831386")) {
            ipChange.ipc$dispatch("1388831386", new Object[]{activity, page});
        } else {
            LTracker.onPagePause(activity, page);
        }
    }

    public static void fragmentOnPageResume(Fragment fragment, String page, String spm, Map<String, String> kvs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1526080879")) {
            ipChange.ipc$dispatch("-1526080879", new Object[]{fragment, page, spm, kvs});
        } else {
            Map<String, String> params = buildCommonParams();
            if (kvs != null) {
                params.putAll(kvs);
            }
            LTracker.onPageResume(fragment, spm);
            LTracker.updatePageName(fragment, page);
            LTracker.updatePvData(fragment, spm, params);
            // Fragments additionally signal appearance to LTrackerPageHelper after the pv data is
            // set.
            LTrackerPageHelper.pageAppear(fragment);
        }
    }

    public static void fragmentOnPagePause(Fragment fragment, String page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1770046335")) {
            ipChange.ipc$dispatch("-1770046335", new Object[]{fragment, page});
        } else {
            LTracker.onPagePause(fragment, page);
            // Counterpart of pageAppear in fragmentOnPageResume.
            LTrackerPageHelper.pageDisAppear(fragment);
        }
    }

    public static void viewClick(View view, String page, String spmCnt, String controlName, Map<String, String> kvs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1342113879")) {
            ipChange.ipc$dispatch("-1342113879", new Object[]{view, page, spmCnt, controlName, kvs});
        } else {
            Map<String, String> params = buildCommonParams();
            if (kvs != null) {
                params.putAll(kvs);
            }
            // Written after kvs, so these two values win over any same-named keys the caller
            // passed. For example, kvs {"_key_ut_arg1":"x"} with spmCnt "a.b" sends "a.b".
            params.put("_key_ut_pagename", page);
            params.put("_key_ut_arg1", spmCnt);
            // The same params map is stored as the view's tag and then sent as a click event
            // straight away.
            TrackerHelper.instance.setViewTag(view, controlName, params, false);
            LTracker.trackClick(view, controlName, params);
        }
    }

    public static void viewAutoExpo(View view, String page, String spmCnt, String controlName,
                                    LtrackerConfigMo ltrackerConfigMo, Map<String, String> kvs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-727686402")) {
            ipChange.ipc$dispatch("-727686402", new Object[]{view, page, spmCnt, controlName, ltrackerConfigMo, kvs});
        } else {

            Map<String, String> params = buildCommonParams();
            if (kvs != null) {
                params.putAll(kvs);
            }
            params.put("_key_ut_pagename", page);
            params.put("_key_ut_arg1", spmCnt);
            // Each rule falls back to a default when there is no config or its value is 0; a
            // non-zero value is sent as its String.valueOf text. For example, a null config sends
            // area "0.5", alpha "0.1" and duration "500".
            params.put("_ltracker_key_rule_area", ltrackerConfigMo == null || ltrackerConfigMo.getExposure_rule_area() == 0 ?
                    "0.5" : String.valueOf(ltrackerConfigMo.getExposure_rule_area()));
            params.put("_ltracker_key_rule_alpha", ltrackerConfigMo == null || ltrackerConfigMo.getExposure_rule_alpha() == 0 ?
                    "0.1" : String.valueOf(ltrackerConfigMo.getExposure_rule_alpha()));
            params.put("_ltracker_key_rule_duration", ltrackerConfigMo == null || ltrackerConfigMo.getExposure_rule_duration() == 0 ?
                    "500" : String.valueOf(ltrackerConfigMo.getExposure_rule_duration()));
            // This is "true" only when a config exists and its flag is set; a null config sends
            // "false".
            params.put("_ltracker_key_skip_page_intercept", ltrackerConfigMo == null || !ltrackerConfigMo.isExposure_skip_page_intercept() ?
                    "false" : "true");
            // Inverted flag: needRefresh is "false" only when a config exists with
            // exposure_disableExpFilter set. Otherwise, including with a null config, it is
            // "true".
            params.put("needRefresh", ltrackerConfigMo != null && ltrackerConfigMo.isExposure_disableExpFilter() ?
                    "false" : "true");
            // The view is only tagged here; unlike viewClick, no trackClick call is made.
            LTracker.setExpoTag(view, controlName, params);
        }
    }

    public static void trackEvent(String eventName, Map<String, String> kvs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1306010711")) {
            ipChange.ipc$dispatch("1306010711", new Object[]{eventName, kvs});
        } else {
            Map<String, String> params = buildCommonParams();
            if (kvs != null) {
                params.putAll(kvs);
            }
            // eventName is passed as given; a null kvs sends only the common fields.
            LTracker.trackEvent(eventName, 0L, params);
        }
    }

    public static Map<String, String> buildCommonParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1178792691")) {
            // A delegated call returns the handler's result, cast unchecked to Map.
            return (Map) ipChange.ipc$dispatch("-1178792691", new Object[0]);
        } else {
            // A new HashMap on every call, so callers can add keys to it without touching other
            // reports.
            Map<String, String> map = new HashMap<>();
            // Values are read from SettingsManager by key at call time; nothing is cached in this
            // class.
            map.put("isSupplier", SettingsManager.getInstance().getString("SP_IS_SUPPLIER"));
            map.put("merchantId", SettingsManager.getInstance().getString("SP_MERCHANT_ID"));
            map.put("eleId", SettingsManager.getInstance().getString("SP_ELE_ID"));
            map.put("shopId", SettingsManager.getInstance().getString("SP_SHOP_ID"));
            map.put("supplierId", SettingsManager.getInstance().getString("SP_SUPPLIER_ID"));
            map.put("role", SettingsManager.getInstance().getString("SP_ROLE"));
            map.put("loginUserName", SettingsManager.getInstance().getString("SP_LOGIN_USERNAME"));
            map.put("appVersion", AppUtils.getVersionName());
            map.put("deviceModel", DeviceUtils.getDeviceModel());
            // Shop coordinates default to the empty string when not stored.
            map.put("latitude", SharedPrefManager.getInstance().getString("shop_latitude", ""));
            map.put("longitude", SharedPrefManager.getInstance().getString("shop_longitude", ""));
            // Current time as Date.toString text, not as epoch milliseconds.
            map.put("time", String.valueOf(Calendar.getInstance().getTime()));
            map.put("launchTime", SettingsManager.getInstance().getString("launchTime"));
            map.put("abi", CpuUtils.getRuntimeAbi());
            // Map keys are case-sensitive, so "shopid", filled from SP_MERCHANT_ID like
            // merchantId, is a separate entry from "shopId", which comes from SP_SHOP_ID.
            map.put("shopid", SettingsManager.getInstance().getString("SP_MERCHANT_ID"));
            map.put("user_id",SettingsManager.getInstance().getString("SP_USER_ID"));
            return map;
        }

    }
}
