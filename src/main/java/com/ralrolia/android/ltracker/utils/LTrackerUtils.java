/*
 * Static helpers for tracker data: converting between maps, JSON and Bundles, merging and
 * filtering parameter maps, and URL coding with a UTF-8 fallback. Others read the app version, the
 * Android ID and whether the app is in the foreground, or build a log map from a UT event. Most
 * helpers swallow or log exceptions and fall back to an empty, null or unchanged result. Version
 * name and Android ID are cached in static fields after their first lookup.
 */
package com.ralrolia.android.ltracker.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.baidu.lbs.xinlingshou.R;
import com.ut.mini.UTEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;

/**
 * 常用工具类
 *
 */
public class LTrackerUtils {

    /**
     * Created when the class loads and bound to the main looper, so code on any thread can post
     * work to the UI thread through mainHandler.
     */
    private static Handler mainLooperHandler = new Handler(Looper.getMainLooper());

    /**
     * map转换为JSONObject
     */
    public static JSONObject map2json(Map<String, String> objs) {
        // A null or empty input yields an empty object, not null.
        JSONObject data = new JSONObject();
        if (CollectionsUtils.isNotEmpty(objs)) {
            for (Object key: objs.keySet()) {
                data.put((String) key,  objs.get(key));
            }
        }
        return data;
    }

    /**
     * json转换为map
     */
    public static Map<String, String> json2map(String jsonStr) {
        // Filled as keys are read, so after a logged parse error the map is still returned, either
        // empty or holding the keys read so far.
        Map<String, String> result = new HashMap<>();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            SpmLogCator.handleThrowable("LTrackerUtils", e);
        }
        return result;
    }

    /**
     * 合并多个map
     *
     * @param map
     * @param mapNew
     * @param isOver 是否允许覆盖
     * @return
     */
    public static Map<String, String> mergeMap(Map<String, String> map, Map<String, String> mapNew, boolean isOver) {
        // The first map is changed in place and returned; only a null first map gets a fresh
        // HashMap.
        Map<String, String> result = (map != null ? map : new HashMap<String, String>());
        if (mapNew == null || mapNew.isEmpty()) {
            return result;
        }
        for (Map.Entry<String, String> entry : mapNew.entrySet()) {
            String key = entry.getKey();
            String value = null;
            if (entry.getValue() != null) {
                value = String.valueOf(entry.getValue());
            }
            // Entries with a blank key or a null value are skipped. With isOver false an existing
            // key keeps its value: merging {a=1} with {a=2, b=3} gives {a=1, b=3}, while isOver
            // true gives {a=2, b=3}.
            if (StringUtils.isNotBlank(key) && value != null) {
                if (!result.containsKey(key) || isOver) {
                    result.put(key, value);
                }
            }
        }
        return result;
    }


    /**
     * 设置key不为空，才加入map中
     */
    public static Map<String, String> mergeMap(Map<String, String> map, Map<String, String> mapNew) {
        return mergeMap(map, mapNew, true);
    }

    /**
     * 获取一份内容相同的一份 map
     *
     * @param map
     * @return
     */
    public static Map<String, String> copyLogMap(Map<String, String> map) {
        // A null source gives an empty map, and adding or removing entries in the copy does not
        // affect the source.
        Map<String, String> newMap = new HashMap<>();
        if (map != null) {
            newMap.putAll(map);
        }
        return newMap;
    }

    /**
     * 编码
     *
     * @param value
     * @param encoding
     * @return
     */
    public static String urlEncode(String value, String encoding) {
        // A blank value is returned as given and a blank encoding falls back to UTF-8; an
        // unsupported encoding drops the exception and returns the original value.
        String encoded = value;
        if (StringUtils.isNotBlank(value)) {
            if (StringUtils.isBlank(encoding)) {
                encoding = "UTF-8";
            }
            try {
                encoded = URLEncoder.encode(value, encoding);
            } catch (UnsupportedEncodingException e) {
            }

        }
        return encoded;
    }

    /**
     * 编码-UTF-8
     *
     * @param value
     * @return
     */
    public static String urlEncode(String value) {
        return urlEncode(value, "UTF-8");
    }

    /**
     * 解码
     */
    public static String urlDecode(String value, String encoding) {
        // Mirrors urlEncode: blank input comes back unchanged, a blank encoding means UTF-8, and
        // an unsupported encoding returns the input undecoded.
        String decoded = value;
        if (StringUtils.isNotBlank(value)) {
            if (StringUtils.isBlank(encoding)) {
                encoding = "UTF-8";
            }

            try {
                decoded = URLDecoder.decode(value, encoding);
            } catch (UnsupportedEncodingException e) {

            }
        }
        return decoded;
    }

    /**
     * 解码-UTF-8
     */
    public static String urlDecode(String value) {
        return urlDecode(value, "UTF-8");
    }

    /**
     * Cached after the first successful lookup; volatile so other threads see the name once it is
     * written.
     */
    private static volatile String versionName;
    public static String getVersionName(Context context) {
        // Returned only when the package lookup throws. That failure is not cached, so the next
        // call tries again.
        String result = "0.0.0";
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionName = result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Set after the first attempt even if it failed, so a failed lookup is never retried and null
     * keeps being returned.
     */
    private static boolean androidIdFetched = false;
    private static String androidId = null;

    public static String getAndroidID(Context context) {
        // A null context returns whatever is cached, which is null before any fetch, without
        // marking the ID as fetched.
        if (androidIdFetched || context == null ) {
            return androidId;
        }
        try {
            androidId = PrivacyDevice.getSecureString(context.getContentResolver(), "android_id");

        } catch (Throwable e) {
        }
        androidIdFetched = true;
        return androidId;
    }

    /**
     * 是否是json
     *
     * @param content
     * @return
     */
    public static boolean isJson(String content) {
        // Only text wrapped in {…} or [{…}] is tried, and it counts as JSON only if fastjson
        // parses it. A plain array such as [1,2] or a bare number is rejected before parsing.
        if (StringUtils.isBlank(content)) {
            return false;
        }
        if ((content.startsWith("{") && content.endsWith("}"))
                || (content.startsWith("[{") && content.endsWith("}]"))) {
            try {
                JSON.parse(content);
            } catch (Exception e) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * 当前应用进程是否位于前台
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean isTopRunningTask() {
        // Asks for one running task and compares its top activity's package with the app's own
        // package; any missing piece along the way yields false.
        ActivityManager activityManager = (ActivityManager) LTracker.getApplication().
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                PrivacyApi.getRunningTasks(activityManager, 1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo != null) {
                if (runningTaskInfo.topActivity != null && runningTaskInfo.topActivity.getPackageName() != null) {
                    return runningTaskInfo.topActivity.getPackageName().equals(
                            LTracker.getApplication().getPackageName());
                }

            }

        }
        return false;
    }

    /**
     * 过滤值为空或超长的参数，白名单中的key除外
     */
    public static Map<String, String> fliterOverSizeKeys(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return params;
        }
        // Default limit in characters. It is kept when the config value is missing or not a
        // number, because parseInt throws NumberFormatException on both.
        int expoSizeMax = 512;
        try {
            expoSizeMax = Integer.parseInt(UTMonitorSwitcher.getLTrackerConfig("ltracker_switch_expo_size_max"));
        } catch (NumberFormatException e) {
            Logger.e("fliterOverSizeKeys error", "NumberFormatException", e.toString());
        }
        Logger.i("fliterOverSizeKeys", "expoSizeMax", expoSizeMax);


        // A limit of zero or below turns filtering off and returns the input map itself, not a
        // copy.
        if (expoSizeMax <= 0) {
            return params;
        }

        Map<String, String> allowParams = new HashMap<>();
        for (String key : params.keySet()) {
            String value = params.get(key);
            Set<String> white_list = UTMonitorSwitcher.getParamsSizeLimitWhiteList();
            // A key outside the white list is dropped when its value is null or longer than the
            // limit. With a limit of 512, a 600-character value is dropped, while a white-listed
            // key is kept whatever its value.
            if (!white_list.contains(key) && (value == null || value.length() > expoSizeMax)) {
                Logger.w("fliterOverSizeKeys oversize param", "key", key, "value", value);
                continue;
            }
            allowParams.put(key, value);
        }

        return allowParams;
    }

    /**
     * 构造UT事件
     * @param event
     * @return
     */
    public static Map<String, String> buildEvent(UTEvent event) {
        // A null event or an event id of zero or below yields null, which printUTEvent then passes
        // to the logger.
        if(event == null || event.getEventId() <= 0) {
            return null;
        }
        // Copies the properties so that adding the _UtEvent marker leaves the event's own map
        // unchanged.
        Map<String, String> logMap = new HashMap<>(event.getProperties());
        logMap.put("_UtEvent", "1");

        return logMap;
    }


    public static void printUTEvent(String tag, UTEvent event) {
        if (Logger.isDebug() && event != null) {
            Logger.i(tag +  "---eventId=" + event.getEventId() +
                            "---arg1=" + event.getArg1() +
                            "---pageName=" + event.getPageName() + "------",
                    buildEvent(event));
        }
    }

    public static Handler mainHandler() {
        return mainLooperHandler;
    }

    public static int getWXInstTagId() {
        return R.id._ltracker_weex_instance_tag_;
    }

    public static Bundle map2bundle(Map<String, String> objs) {
        // Returns null, not an empty Bundle, for a null or empty map. Blank keys are skipped and
        // null values are stored as given.
        if (objs == null || objs.isEmpty()) {
            return null;
        }
        Bundle result = new Bundle();
        for (String key : objs.keySet()) {
            if (StringUtils.isNotBlank(key)) {
                result.putString(key, objs.get(key));
            }
        }
        return result;
    }

    public static ConcurrentHashMap<String, String> bundle2map(Bundle source) {
        // Also null for a null or empty Bundle. Each value under a non-blank key must be a
        // non-null String, because getString returns null otherwise and requireNonNull then throws
        // NullPointerException.
        if (source == null || source.isEmpty()) {
            return null;
        }

        ConcurrentHashMap<String, String> result = new ConcurrentHashMap<>();
        Set<String> keys = source.keySet();
        for (String key : keys) {
            if (StringUtils.isNotBlank(key)) {
                result.put(key, Objects.requireNonNull(source.getString(key)));
            }
        }
    return result;
    }
}
