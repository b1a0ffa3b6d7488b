/*
 * Sends analytics events through the UT default tracker: control clicks, exposures, custom hits,
 * page appear/disappear updates and view exposure tags. Nearly every method starts from a fresh
 * map from getCommonProperties (account and shop ids from settings, app version, device model,
 * ABI, shop location, current time and launch time). It then adds an "spm-cnt" value and any
 * caller properties, and hands the map to the tracker. Several click and page methods also log the
 * same event to EBLookSt with the "utlog" tag. The class keeps no fields, so calls share no state
 * beyond the singletons they read.
 */
package com.baidu.lbs.xinlingshou.services.ut;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.xinlingshou.model.deliver.DeliveryEvent;
import com.baidu.lbs.xinlingshou.utils.CpuUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UTUtil {
    /***************************** UT封装方法 *****************************/
    
    /**
     * 按钮点击事件
     * 
     * @param page 页面
     * @param eventId 控件名
     */
    public static void sendControlEvent(String page, String eventId) {
        // The common map always holds fourteen keys, so the properties are always set here.
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventId);
        Map<String, String> map = getCommonProperties();
        if (map.size() > 0) {
            builder.setProperties(map);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    
    /**
     * 按钮点击事件
     *
     * @param event 自定义埋点事件
     */
    public static void sendControlEvent(DeliveryEvent event) {
        // event must be non-null; its pageName and eventCode stand in for the page and control
        // name of the two-string overload.
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(event.pageName,
                event.eventCode);
        Map<String, String> map = getCommonProperties();
        if (map.size() > 0) {
            builder.setProperties(map);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    
    /**
     * 按钮点击事件
     * 
     * @param page 页面
     * @param eventId 控件名
     * @param properties 需要额外增加的属性
     */
    public static void sendControlEvent(String page, String eventId, Map<String, String> properties) {
        // Passing a null spmCnt means no "spm-cnt" is added and nothing is logged to EBLookSt.
        sendControlEvent(page, eventId, null, properties);
    }
    
    public static void sendControlEvent(String page, String eventId, String spmCnt, Map<String, String> properties) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventId);
        Map<String, String> map = getCommonProperties();
        // properties must be non-null, because putAll on null throws NullPointerException; caller
        // values override common keys with the same name.
        map.putAll(properties);
        if (spmCnt != null) {
            // Pads the spm to four dot segments: "a.b" gives "a.b.0.0" and "a.b.c" gives
            // "a.b.c.0", while four segments pass unchanged. Any other count leaves "spm-cnt"
            // unset, although the hit is still sent.
            String[] s = spmCnt.split("\\.");
            if(s.length==2){
                spmCnt = spmCnt + ".0.0";
                map.put("spm-cnt", spmCnt);
            }else if(s.length==3){
                spmCnt = spmCnt + ".0";
                map.put("spm-cnt", spmCnt);
            }else if(s.length==4){
                map.put("spm-cnt", spmCnt);
            }
        }
        if (map.size() > 0) {
            builder.setProperties(map);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        // Tests the parameter, which was only ever reassigned to a longer non-null string, so the
        // EBLookSt click log follows whenever the caller supplied any spm.
        if (spmCnt != null) {
            EBLookSt.logClick(page+"_"+eventId,null,"utlog",null);
        }
    }
    
    /**
     * 按钮曝光事件
     *
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendExposureEvent(String page, String eventId, String spmCnt, Map<String, String> properties) {
        Map<String, String> map = getCommonProperties();
        // Sends an original custom hit with event id 2201 and argument "page_eventId", not a
        // control hit; the remaining builder arguments are null.
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(page, 2201, page + "_" + eventId, null,
                null, null);
        // Unlike the control variant, an spm of any segment count other than 2 or 3 is stored as
        // given, and only an empty or null spm is skipped.
        if (!TextUtils.isEmpty(spmCnt)) {
            String[] s = spmCnt.split("\\.");
            if (s.length == 2) {
                spmCnt = spmCnt + ".0.0";
            } else if (s.length == 3) {
                spmCnt = spmCnt + ".0";
            }
            map.put("spm-cnt", spmCnt);
        }
        // Caller properties go in last, so they can override "spm-cnt" and common keys; a null map
        // throws here.
        map.putAll(properties);
        builder.setProperties(map);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    
    /**
     * 带spm地址的按钮点击事件
     * 
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     */
    public static void sendControlEventInPage(String page, String eventId, String spmCnt) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventId);
        Map<String, String> map = getCommonProperties();
        // ".0.0" is appended without checking the segment count, so callers must pass a
        // two-segment spm such as "a.b"; a null spm becomes the text "null.0.0".
        map.put("spm-cnt", spmCnt + ".0.0");
        if (map.size() > 0) {
            builder.setProperties(map);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        EBLookSt.logClick(page+"_"+eventId,null, "utlog", null);
    }
    
    /**
     * 带spm地址的按钮点击事件
     * 
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     * @param properties 需要额外增加的属性
     */
    public static void sendControlEventInPage(String page, String eventId, String spmCnt,
            Map<String, String> properties) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventId);
        Map<String, String> map = getCommonProperties();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(properties);
        if (map.size() > 0) {
            builder.setProperties(map);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        // The EBLookSt call gets a copy of only the caller properties, not the common ones, and
        // that copy is null when properties is empty.
        EBLookSt.logClick(page+"_"+eventId,copyNonNullProperties(properties),null,"utlog", null);
    }
    
    /**
     * Activity 页面曝光
     * 
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     */
    public static void sendActivityComPageProperties(Activity activity, String page, String spmCnt) {
        Map<String, String> map = new HashMap<>();
        // "spm-cnt" is put first; the common keys never include it, so it survives the next
        // putAll.
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        // The page is registered as appearing before its properties, name and next-page properties
        // are updated, all with the same map.
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, page);
        // The same map, including "spm-cnt", is also handed to updateNextPageProperties.
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * Activity 页面曝光
     *
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendActivityComPageProperties(Activity activity, String page, String spmCnt,
            Map<String, String> properties) {
        Map<String, String> map = new HashMap<>();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        // Caller properties may replace "spm-cnt" here, since they are merged after it.
        map.putAll(properties);
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * RN Activity 页面曝光
     *
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendRNActivityComPageProperties(Activity activity, String page, String spmCnt,
            Map<String, String> properties) {
        Map<String, String> map = new HashMap<>();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        map.putAll(properties);
        // "spm-url" is written after the caller properties, so it always equals the padded spm and
        // a caller value for it is discarded.
        map.put("spm-url", spmCnt + ".0.0");
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * Fragment 页面曝光
     * 
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     */
    public static void sendFragmentComPageProperties(Activity activity, String page, String spmCnt) {
        Map<String, String> map = new HashMap<>();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        // The current page of the activity is closed first, so the fragment is recorded as a new
        // page on the same activity.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * Fragment 页面曝光
     *
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendFragmentComPageProperties(Activity activity, String page, String spmCnt,
            Map<String, String> properties) {
        Map<String, String> map = new HashMap<>();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        map.putAll(properties);
        // As in the RN variant, "spm-url" is forced to the padded spm after caller properties are
        // merged.
        map.put("spm-url", spmCnt + ".0.0");
        
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * 弹窗曝光事件
     *
     * @param activity 当前Activity
     * @param page 页面
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendFragmentVisibleWithProperties(Activity activity, String page, String spmCnt,
            Map<String, String> properties) {
        // Here the appear call comes before the map is built, and the page name and next-page
        // properties are left untouched.
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, page);
        
        Map<String, String> map = new HashMap<>();
        map.put("spm-cnt", spmCnt + ".0.0");
        map.putAll(getCommonProperties());
        map.putAll(properties);
        map.put("spm-url", spmCnt + ".0.0");
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
        EBLookSt.logPage(page,null,"utlog", null);
    }
    
    /**
     * 标注控件显示
     *
     * @param view 当前可见的View
     * @param page 页面
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void sendViewComPageProperties(View view, String page, String spmCnt,
            Map<String, String> properties) {
        Map<String, String> pageProperties = new HashMap<>();
        pageProperties.putAll(getCommonProperties());
        pageProperties.putAll(properties);
        // spmCnt is passed to setExposureTag as given, with no padding, unlike the page methods.
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view, page, spmCnt, pageProperties);
    }
    
    /**
     * 标注控件显示
     * 
     * @param view 当前可见的View
     * @param page 页面
     * @param spmCnt spm地址
     */
    public static void sendViewComPageProperties(View view, String page, String spmCnt) {
        Map<String, String> pageProperties = new HashMap<>();
        pageProperties.putAll(getCommonProperties());
        // Same as the overload above, but without caller properties.
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view, page, spmCnt, pageProperties);
    }
    
    /**
     * Returns null for a null or empty map, otherwise a new HashMap holding every entry, with
     * values typed as Object for the EBLookSt API.
     */
    private static Map<String, Object> copyNonNullProperties(Map<String, String> properties){
        if(properties == null || properties.size() == 0){
            return null;
        }
        Map<String,Object> copyMap = new HashMap<>();
        for(Map.Entry<String,String> entry:properties.entrySet()){
            copyMap.put(entry.getKey(), entry.getValue());
        }
        return copyMap;
    }
    /***************************** spm埋点封装 *****************************/
    
    /**
     * 按钮点击事件
     *
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void spmClick(String page, String eventId, String spmCnt, Map<String, String> properties) {
        Map<String, String> pageProperties = getCommonProperties();
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventId);
        // normalizeSpmCnt returns null for empty or badly shaped spm, in which case the hit
        // carries no "spm-cnt" key.
        String pageSpm = normalizeSpmCnt(spmCnt);
        if (!TextUtils.isEmpty(pageSpm)) {
            pageProperties.put("spm-cnt", pageSpm);
        }
        
        // A null properties map is allowed here, unlike in sendControlEvent and sendExposureEvent.
        if (properties != null) {
            pageProperties.putAll(properties);
        }
        builder.setProperties(pageProperties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        // Every spmClick call is also logged to EBLookSt, whether or not an spm was usable.
        EBLookSt.logClick(page+"_"+eventId,copyNonNullProperties(properties),null,"utlog", null);
    }
    
    /**
     * 按钮曝光事件
     * 
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void spmExposure(String page, String eventId, String spmCnt, Map<String, String> properties) {
        Map<String, String> pageProperties = getCommonProperties();
        // Builds the same 2201 exposure hit as sendExposureEvent, but with null-safe properties
        // and stricter spm normalization.
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(page, 2201, page + "_" + eventId, null,
                null, null);
        
        String pageSpm = normalizeSpmCnt(spmCnt);
        if (!TextUtils.isEmpty(pageSpm)) {
            pageProperties.put("spm-cnt", pageSpm);
        }
        
        if (properties != null) {
            pageProperties.putAll(properties);
        }
        builder.setProperties(pageProperties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    
    /**
     * 自定义事件
     *
     * @param page 页面
     * @param eventId 控件名
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void spmCustom(String page, String eventId, String spmCnt, Map<String, String> properties) {
        Map<String, String> pageProperties = getCommonProperties();
        String pageName = page + "_" + eventId;
        // The builder output map is edited after build(), so "spm-cnt" and caller properties are
        // added straight to the map that is sent.
        Map<String, String> props = new UTHitBuilders
                .UTCustomHitBuilder(pageName).setEventPage(page).setProperties(pageProperties).build();
        String pageSpm = normalizeSpmCnt(spmCnt);
        if (!TextUtils.isEmpty(pageSpm)) {
            // Because these keys are written after build(), they replace any same-named entries
            // the builder produced.
            props.put("spm-cnt", pageSpm);
        }
        
        if (properties != null) {
            props.putAll(properties);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(props);
    }
    
    /**
     * Four segments stay as they are, "a.b" becomes "a.b.0.0" and "a.b.c" becomes "a.b.c.0".
     * Any other count, or empty input, gives null.
     */
    private static String normalizeSpmCnt(String spmCnt) {
        String ret = null;
        if (!TextUtils.isEmpty(spmCnt)) {
            // split drops trailing empty strings, so "a.b." also counts as two segments.
            String[] s = spmCnt.split("\\.");
            if (s.length == 4) {
                ret = spmCnt;
            } else if (s.length == 3) {
                ret = spmCnt + ".0";
            } else if (s.length == 2) {
                ret = spmCnt + ".0.0";
            }
        }
        return ret;
    }
    
    /**
     * 基于通用页面的打开，不会切换页面。
     *
     * @param page 页面对象
     * @param pageName 页面名
     * @param spmCnt spm地址
     * @param properties 其他属性
     */
    public static void pageAppearDonotSkip(
            Object page,
            String pageName,
            String spmCnt,
            Map<String, String> properties) {
        // Any exception from building the map or from the tracker is printed and swallowed, so
        // page tracking never propagates an error to the caller.
        try {
            Map<String, String> pageProperties = new HashMap<>();
            // Both "spm-cnt" and "spm-url" get ".0.0" appended regardless of how many segments
            // spmCnt already has.
            pageProperties.put("spm-cnt", spmCnt + ".0.0");
            pageProperties.put("spm-url", spmCnt + ".0.0");
            // Common properties are merged after the spm keys and caller properties after both, so
            // callers can override either spm key.
            pageProperties.putAll(getCommonProperties());
            if (properties != null && !properties.isEmpty()) {
                pageProperties.putAll(properties);
            }
            // Unlike the Activity helpers, properties are attached before the appear call, and the
            // page is any object the tracker accepts.
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, pageProperties);
            UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(page, pageName);
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pageProperties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static void pageDisAppear(Object page, Map<String, String> properties) {
        try {
            // Properties are applied only when present, and before the disappear call so they
            // reach the page being closed.
            if (properties != null && !properties.isEmpty()) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 公共参数
     */
    private static Map<String, String> getCommonProperties() {
        // A new map is built on every call, so callers may modify the result freely.
        Map<String, String> map = new HashMap<String, String>();
        // Setting values are read at call time, so changes in settings show up in the next event.
        map.put("isSupplier", SettingsManager.getInstance().getString("SP_IS_SUPPLIER"));
        map.put("merchantId",
                SettingsManager.getInstance().getString("SP_MERCHANT_ID"));
        map.put("eleId", SettingsManager.getInstance().getString("SP_ELE_ID"));
        map.put("shopId", SettingsManager.getInstance().getString("SP_SHOP_ID"));
        map.put("supplierId", SettingsManager.getInstance().getString("SP_SUPPLIER_ID"));
        map.put("role", SettingsManager.getInstance().getString("SP_ROLE"));
        map.put("loginUserName", SettingsManager.getInstance().getString("SP_LOGIN_USERNAME"));
        map.put("appVersion", AppUtils.getVersionName());
        map.put("deviceModel", DeviceUtils.getDeviceModel());
        map.put("abi", CpuUtils.getRuntimeAbi());
        // The shop coordinates default to an empty string when no value is stored.
        map.put("latitude", SharedPrefManager.getInstance().getString("shop_latitude", ""));
        map.put("longitude", SharedPrefManager.getInstance().getString("shop_longitude", ""));
        // 当前系统时间
        Calendar calendar = Calendar.getInstance();
        // The time is Date.toString() of the current moment, in the device time zone, not an epoch
        // number.
        map.put("time", String.valueOf(calendar.getTime()));
        map.put("launchTime", SettingsManager.getInstance().getString("launchTime"));
        return map;
    }
    
}
