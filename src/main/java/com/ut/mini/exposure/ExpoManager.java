/*
 * Reports view exposures to the analytics tracker and skips repeats, keyed by page object, page
 * name, spm and the sorted extra parameters. Both trackExpo methods build an ExpoIdentifier with
 * getExpoIdentifier and check it against hasExposuredKeys. If it is new, commitExpo sends a custom
 * hit with event id 2201 through the default tracker and records the identifier. init replaces the
 * TrackerManager lifecycle callbacks with the inner ActivityLifecycleForTracker, which wraps the
 * content view's children in an AutoExpoFrameLayout on resume, then removes the wrapper and the
 * page's records on destroy. A separate map holds tag parameters for native views by key.
 */
package com.ut.mini.exposure;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.ReflectUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.ut.mini.internal.UTTeamWork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 负责包括曝光处理，流程控制等
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExpoManager {

    // One of the default ignore keys, so it is stripped before the exposure id is built.
    public static final String MERGE_LOG_TAG = "_ltracker_auto_exp_log_";

    // Eagerly created singleton, so every caller of instance() shares the same maps.
    private static ExpoManager instance = new ExpoManager();
    // Parameter keys removed from a copy of the extras before building expoId, so those entries
    // never make an already exposed view look new.
    private final Set<String> ignoreCompKeys = new HashSet<String>();
    // Maps each controlKey (page object key, "__", page name, plus spm when present) to the
    // expoIds already sent. Each value is a CopyOnWriteArraySet created by addToExposured.
    private final Map<String, Set<String>> hasExposuredKeys = new ConcurrentHashMap<String, Set<String>>();
    // Must be set through setExpoConfig before init, because init dereferences it without a null
    // check.
    private ExpoConfig expoConfig;
    /**
     *spm + scm + Viewid + extends
     */
    private final Map<String, Map<String, String>> nativeTagViews = new ConcurrentHashMap<String, Map<String, String>>();

    private ExpoManager() {
        ignoreCompKeys.add("_ltracker_tracelessconfig");
        ignoreCompKeys.add("__LTRACKER_LOG_MONITOR__");
        ignoreCompKeys.add("ltracker_record_timestamp");
        ignoreCompKeys.add("ltracker_record_uptime");
        ignoreCompKeys.add("_key_ut_pagename");
        ignoreCompKeys.add("alsc_bizcode");
        ignoreCompKeys.add("spm-url");
        ignoreCompKeys.add("alsc_spmid");
        ignoreCompKeys.add("autoexp");
        ignoreCompKeys.add("alsc_top_pvid");
        ignoreCompKeys.add("_ltracker_changeInfo");
        ignoreCompKeys.add("_LTRACKER_SDK_LOG_IDENTITY_");
        ignoreCompKeys.add(MERGE_LOG_TAG);
    }

    public static ExpoManager instance() {
        return instance;
    }

    //init managers
    public void init(Application application) {
        // The TrackerManager callbacks are unregistered before the inner callback is registered,
        // and the inner one is registered only while the exposure switch is on.
        TrackerManager.getInstance().unregisterActivityLifecycleCallbacks(application);
        if (ExposureConfigMgr.trackerExposureOpen) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleForTracker());
        }
        // Reads the private TrackerManager field by reflection, so this class sees the same live
        // set. If the value is not a Set, needToTrackActivitys stays null.
        Object needToTrackActivitysRef = ReflectUtils.getDeclaredValue(TrackerManager.getInstance(), "mNeedToTrackActivitys");
        if (needToTrackActivitysRef instanceof Set) {
            needToTrackActivitys = (Set) needToTrackActivitysRef;
        }

        if (instance().getExpoConfig().getDisassembleExposure()) {
            // Applies an "ALL" whitelist to the switcher; useMergeLog treats a format list holding
            // only "ALL" as turning off the merged expdata format.
            UTMonitorSwitcher.setConfig("{ \"ltracker_autoexp_mergeformat_canceled_whitelist\": [\"ALL\"] }");
        }
    }

    public void setExpoConfig(ExpoConfig expoConfig) {
        this.expoConfig = expoConfig;
    }

    public ExpoConfig getExpoConfig() {
        return expoConfig;
    }

    // Activity classes whose resume and destroy events the inner callback handles, shared by
    // reference with TrackerManager.
    private Set<Class> needToTrackActivitys;

    /**
     * 对外探针
     *
     * @param extMap   埋点需要的自定义参数信息
     */
    public void trackExpo(View view, String eventName, String pageName, Map<String, String> extMap) {
        // The caller's extMap feeds the identifier and is sent unchanged; a duplicate without
        // needRefresh sends nothing.
        ExpoIdentifier expoIdentifier = getExpoIdentifier(view, pageName, null, extMap);
        if (isExposured(expoIdentifier)) {
            return;
        }

        commitExpo(expoIdentifier, eventName, pageName, extMap);
    }

    public boolean trackExpo(View view, String eventName, String pageName, AutoExpoFrameLayout.ExposureEntity entity) {
        // The identifier comes from entity.spm and exargs only, so commonInfo never affects
        // duplicate detection.
        ExpoIdentifier expoIdentifier = getExpoIdentifier(view, pageName, entity.spm, entity.exargs);
        if (isExposured(expoIdentifier)) {
            return false;
        }
        Map<String, String> extMap = new HashMap<String, String>();
        if (entity.commonInfo != null && !entity.commonInfo.isEmpty()) {
            extMap.putAll(entity.commonInfo);
        }
        // Returns true only when the merged expdata format was used, and false both for a skipped
        // duplicate and for the flat format.
        boolean originAsModified = false;

        if (useMergeLog(entity)) {
            originAsModified = true;
            extMap.put("expdata", getExpData(entity));
        } else {
            extMap.put("spm", entity.spm);
            extMap.put("scm", entity.scm);
            extMap.put("viewid", entity.viewid);
            if (entity.exargs != null) {
                extMap.putAll(entity.exargs);
            }
        }
        commitExpo(expoIdentifier, eventName, pageName, extMap);
        return originAsModified;
    }

    private void commitExpo(ExpoIdentifier expoIdentifier, String eventName, String pageName, Map<String, String> extMap) {
        // Event id 2201 with empty strings for the two extra hit arguments; extMap becomes the
        // hit's properties.
        UTOriginalCustomHitBuilder expoHitBuilder = new UTOriginalCustomHitBuilder(eventName,
                2201, pageName, "", "", extMap);
        UTAnalytics.getInstance().getDefaultTracker().send(expoHitBuilder.build());

        // Recording happens only after send returns, so a throwing send leaves the view unrecorded
        // and it is tried again next time.
        addToExposured(expoIdentifier);
    }

    /*
     * 清理该页面对象下的所有曝光记录
     * */
    public void clearExposuredMaps(Object pageContext) {
        // Every controlKey built for this page object starts with key + "__", whatever the page
        // name. For example, key "P" removes both "P__home" and "P__homea.b".
        String key = SpmUtils.getObjectKey(pageContext);


        for (Iterator<Map.Entry<String, Set<String>>> itr = hasExposuredKeys.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry<String, Set<String>> entry = itr.next();
            if (entry.getKey().startsWith(key + "__")) {
                itr.remove();
            }
        }
    }

    /**
     * 移除对象
     */
    public void removeExpsuredView(String key) {
        // The key must be a full controlKey; this drops every expoId recorded under it.
        if (StringUtils.isNotBlank(key) && hasExposuredKeys.containsKey(key)) {
            hasExposuredKeys.remove(key);
        }
    }

    public void addIgnoreCompKeys(Set<String> keys) {
        // Null or empty sets are ignored; added keys affect only identifiers built afterwards.
        if (keys != null && !keys.isEmpty()) {
            ignoreCompKeys.addAll(keys);
        }
    }

    public boolean isExposured(ExpoIdentifier expoIdentifier) {
        // Blank keys are never treated as exposed, and addToExposured does not record them either,
        // so such views are sent on every call.
        if (expoIdentifier == null || StringUtils.isBlank(expoIdentifier.controlKey)
                || StringUtils.isBlank(expoIdentifier.expoId)) {
            return false;
        }
        // needRefresh skips the check so the hit is sent again, but commitExpo still records it.
        if (expoIdentifier.needRefresh) {
            return false;
        }
        Set<String> set = hasExposuredKeys.get(expoIdentifier.controlKey);
        return set != null && set.contains(expoIdentifier.expoId);
    }

    private void addToExposured(ExpoIdentifier expoIdentifier) {
        if (expoIdentifier == null || StringUtils.isBlank(expoIdentifier.controlKey)
                || StringUtils.isBlank(expoIdentifier.expoId)) {
            return;
        }
        Set<String> set = hasExposuredKeys.get(expoIdentifier.controlKey);

        // A new set is created on the first exposure under a controlKey; otherwise the existing
        // set is put back after adding.
        if (set == null) {
            set = new CopyOnWriteArraySet<String>();
        }
        set.add(expoIdentifier.expoId);
        hasExposuredKeys.put(expoIdentifier.controlKey, set);
    }

    private static boolean useMergeLog(AutoExpoFrameLayout.ExposureEntity entity) {
        // Example: the list {"ALL"} gives the flat format. With {"a.b"}, spm "a.b.c" gives the
        // flat format and spm "x.y" gives merged. An empty list gives merged for every entity.
        Set<String> set = UTMonitorSwitcher.getExpoFormatSpmList();
        if (set.size() == 1 && set.contains("ALL")) {
            return false;
        }
        for (String s : set) {
            if (entity.spm.startsWith(s)) {
                return false;
            }
        }
        return true;
    }


    private static String getExpData(AutoExpoFrameLayout.ExposureEntity entity) {
        // Wraps the single entity in a one-element fastjson array and serializes it as the expdata
        // string.
        List<AutoExpoFrameLayout.ExposureEntity> exposureEntityList = new ArrayList<AutoExpoFrameLayout.ExposureEntity>();
        exposureEntityList.add(entity);
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(exposureEntityList);
        return jsonArray.toJSONString();
    }


    // Example: page object key "P", pageName "home", spm null, extMap {spm:"a.b", id:"7",
    // autoexp:"1"}. This gives controlKey "P__homea.b" and expoId "P__homea.b{id=7}". With a null
    // extMap, both keys are "P__home".
    public ExpoIdentifier getExpoIdentifier(View view, String pageName, String spm, Map<String, String> extMap) {
        ExpoIdentifier identifier = new ExpoIdentifier();

        String pageContext = SpmUtils.getObjectKey(ViewUtils.traversePageContext(view));
        pageContext = pageContext + "__" + pageName;
        identifier.controlKey = identifier.expoId = pageContext;
        if (extMap != null) {
            // Works on a copy so the caller's map keeps its spm and ignored keys. A "needRefresh"
            // entry stays in the copy and so becomes part of expoId.
            Map<String, String> map = new HashMap<String, String>(extMap);
            if (StringUtils.isNotBlank(spm)) {
                // An explicit spm wins; an spm taken from the map is removed from the copy so it
                // is not counted twice.
                pageContext += spm;
            } else if (StringUtils.isNotBlank(map.get("spm"))) {
                pageContext += map.remove("spm");
            }
            identifier.controlKey = pageContext;

            for (String ignoreCompKey : ignoreCompKeys) {
                if (StringUtils.isNotBlank(ignoreCompKey)) {
                    map.remove(ignoreCompKey);
                }
            }
            // The sorted TreeMap's toString makes expoId independent of the map's iteration order.
            pageContext += sortParams(map).toString();
            identifier.expoId = pageContext;
            identifier.needRefresh = "true".equals(extMap.get("needRefresh"));
        }
        return identifier;
    }

    /**
     * 参数排序
     */
    private Map<String, String> sortParams(Map<String, String> map) {
        // getExpoIdentifier always passes a non-null map, so this branch is reached only by other
        // callers.
        if (map == null) {
            return null;
        }
        // Natural String ordering; a null key in the source map would throw inside compare.
        final Map<String, String> result = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        result.putAll(map);
        return result;
    }

    // Inner, non-static class, so it uses the singleton's needToTrackActivitys and
    // clearExposuredMaps.
    public class ActivityLifecycleForTracker implements Application.ActivityLifecycleCallbacks {

        private ActivityLifecycleForTracker() {}

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Starts exposure tracking on creation for activity classes named in the switcher's
            // list.
            if (UTMonitorSwitcher.getAutoExpActivityList().contains(activity.getClass().getName())) {
                UTTeamWork.getInstance().startExpoTrack(activity);
            }
        }


        @Override
        public void onActivityDestroyed(Activity activity) {
            // Tab and group hosts are skipped. Only the weex activity class or classes in
            // needToTrackActivitys go on to unwrapping and clearing.
            if (activity == null || activity instanceof TabActivity
                    || activity instanceof ActivityGroup) {
                return;
            }
            if ("com.taobao.weex.WXActivity".equalsIgnoreCase(activity.getClass().getName())
                    || (!needToTrackActivitys.isEmpty() && needToTrackActivitys.contains(activity.getClass()))) {
            } else {
                return;
            }
            try {
                ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
                if (null == container) {
                    return;
                }
                if (container.getChildAt(0) instanceof AutoExpoFrameLayout) {
                    // Removing the wrapper also removes the original children that
                    // onActivityResumed moved into it.
                    container.removeViewAt(0);
                }
            } catch (Exception e) {
                ExpLogger.e(null, e);
            }
            // Runs after unwrapping, including when that threw, but not when the content container
            // was null.
            clearExposuredMaps(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only ActivityGroup is excluded here, while destroy also excludes TabActivity.
            if (activity == null || activity instanceof ActivityGroup) {
                return;
            }
            if ("com.taobao.weex.WXActivity".equalsIgnoreCase(activity.getClass().getName())
                    || (!needToTrackActivitys.isEmpty() && needToTrackActivitys.contains(activity.getClass()))) {
            } else {
                return;
            }
            if (!ExposureConfigMgr.trackerExposureOpen) {
                return;
            }
            try {
                ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
                if (null == container) {
                    return;
                }
                if (container.getChildCount() > 0) {
                    AutoExpoFrameLayout trackerFrameLayout = null;
                    // If the wrapper is already at index 0, nothing changes, so repeated resumes
                    // never nest wrappers.
                    if (container.getChildAt(0) instanceof AutoExpoFrameLayout) {
                        ExpLogger.d(null, "no attachTrackerFrameLayout ", activity.toString());
                    } else {
                        // 把内容视图的所有子视图移入曝光布局中
                        trackerFrameLayout = new AutoExpoFrameLayout(activity);
                        // Taking index 0 each time keeps the children's order; each child is
                        // detached first because a view can have only one parent.
                        while (container.getChildCount() > 0) {
                            View child = container.getChildAt(0);
                            container.removeViewAt(0);
                            trackerFrameLayout.addView(child, child.getLayoutParams());
                        }
                        // The wrapper fills the content area, so it covers everything the activity
                        // set as content.
                        container.addView(trackerFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            } catch (Exception e) {
                ExpLogger.e(null, e);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    // controlKey groups records for a page and spm, and expoId identifies one parameter set inside
    // that group.
    public static class ExpoIdentifier {
        public String controlKey;
        public String expoId;
        public boolean needRefresh;
    }

    /**
     * 根据key存入控件参数，并写入spmid
     */
    public void addToNativeTagViews(String key, String spm, Map<String, String> map) {
        // Writes spmid into the caller's own map. A null map is rejected by ConcurrentHashMap.put
        // with a NullPointerException.
        if(map != null) {
            map.put("spmid", spm);
        }
        nativeTagViews.put(key, map);

        Logger.d("nativeTagViews", "添加：", key, "数组长度为：", nativeTagViews.size(), "，内容为：", nativeTagViews.toString());
    }

    /**
     * 根据key获取参数
     */
    public Map<String, String> getNativeTagViewsValue(String key) {
        // Returns null when the key is absent, and logs the stored map otherwise.
        if(isNativeTagViews(key)) {
            Map<String, String> arg = nativeTagViews.get(String.valueOf(key));
            if(arg != null) {
                Logger.d("nativeTagViews", "获取参数getNativeTagViewsValue：", arg.toString());
                return arg;
            }
        }
        return null;
    }

    /**
     * 判断改key 是否有值 有了直接返回
     */
    public boolean isNativeTagViews(String key) {
        // Logs only on a hit.
        if(nativeTagViews.containsKey(key)) {
            Logger.d("nativeTagViews", "判断tag此时：", key, "在数组中");
            return true;
        }
        return false;
    }

    /**
     * 移除key 值 如果没有不移除
     */
    public void removeNativeTagViews(String key) {
        // Absent keys are a no-op, with no log.
        if(isNativeTagViews(key)){
            nativeTagViews.remove(key);
            Logger.d("nativeTagViews", "移除：", key, "数组长度为：", nativeTagViews.size(), "，内容为：", nativeTagViews.toString());
        }
    }

    public void clearNativeTagViews() {
        // Clears only the tag map; exposure records in hasExposuredKeys are untouched.
        nativeTagViews.clear();
    }
}
