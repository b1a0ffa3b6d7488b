/*
 * Sends analytics page data and events through one of two tracking paths, chosen on each call by
 * XYLog.Companion.getShouldUserNewUt(): LTrackerTools when it is true, otherwise the default
 * tracker from UTAnalytics. Page methods set a page name and spm values such as "spm-cnt" and
 * "spm-pre" on a page, or "spm-url" on the next page. Event methods copy caller properties into a
 * new map and send a click (2101), custom or exposure (2201) event. setPublicMap keeps its map in
 * the static publicMap field and pushes each entry to the chosen tracker as a global property.
 * Logcat output under the tag "utTools" comes only from the LTrackerTools branches, and only when
 * getShouldLogcat() is true.
 */
package me.ele.coffee.log.ut;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.analytics.AnalyticsMgr;
import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

import me.ele.coffee.log.XYLog;

public class UtTools {
    /**
     * Holds the last non-null, non-empty map given to setPublicMap and starts as an empty HashMap;
     * getPublicMap returns this same instance.
     */
    public static Map<String, String> publicMap = new HashMap();

    static public Map<String, String> getPublicMap() {
        return publicMap;
    }

    static public void setPublicMap(Map<String, String> map) {
        // Null or empty input returns at once, so publicMap and the tracker's global properties
        // stay as they were.
        if (map == null || map.size() <= 0) {
            return;
        }
        // The caller's own map is stored, so later changes the caller makes to it show through
        // getPublicMap; keys set by an earlier call are not cleared here.
        publicMap = map;
        for (Map.Entry<String, String> m : map.entrySet()) {
            // The path flag is read again for every entry rather than once before the loop.
            if (XYLog.Companion.getShouldUserNewUt()) {
                LTrackerTools.setGlobalProperty(m.getKey(), m.getValue());
                if (XYLog.Companion.getShouldLogcat()) {
                    Log.d("utTools", " key= " + m.getKey() + " value= " + m.getValue() );
                }
            } else {
                UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(m.getKey(), m.getValue());
            }
        }
    }
    static public void pageUpdatePageSpm(Object aPage, String spm_cnt) {
        // Only "spm-cnt" is sent, in a new one-entry map on either path.
        if (XYLog.Companion.getShouldUserNewUt()) {
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-cnt", spm_cnt);
            LTrackerTools.updatePageProperties(aPage, pageProperties);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools","pageUpdatePageSpm()  spm_cnt= " + spm_cnt);
            }
        } else {
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-cnt", spm_cnt);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, pageProperties);
        }
    }
    static public void pageUpdatePageNameAndSpm(Object aPage, String aPageName, String spm_cnt) {

        if (XYLog.Companion.getShouldUserNewUt()) {
            // Only the LTrackerTools path calls onPageCreated, and it does so before the name and
            // properties are set; the UT path just sets the name and then the properties.
            LTrackerTools.onPageCreated(aPage, spm_cnt);
            LTrackerTools.updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-cnt", spm_cnt);
            LTrackerTools.updatePageProperties(aPage, pageProperties);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools","pageUpdatePageNameAndSpm() aPageName=" + aPageName + " spm_cnt= " + spm_cnt);
            }
        } else {
            //设置pageName
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-cnt", spm_cnt);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, pageProperties);
        }
    }

    /**
     * 更新页面名称及页面属性
     */
    static public void pageUpdatePageName(Object aPage, String aPageName, Map<String, String> aPageProperties) {

        // On this path the property update is skipped when aPageProperties is null or empty, while
        // the UT branch below passes the map on unchecked, null included.
        if (XYLog.Companion.getShouldUserNewUt()) {
            LTrackerTools.updatePageName(aPage, aPageName);
            if (aPageProperties != null && aPageProperties.size() > 0) {
                LTrackerTools.updatePageProperties(aPage, aPageProperties);
            }
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools","pageUpdatePageName() aPageName=" + aPageName );
            }
        } else {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPage, aPageName);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, aPageProperties);
        }
    }

    static public void pageUpdatePageName(Object aPage, String aPageName, String spm_cnt, Map<String, String> aPageProperties) {

        if (XYLog.Companion.getShouldUserNewUt()) {
            LTrackerTools.onPageCreated(aPage, spm_cnt);
            LTrackerTools.updatePageName(aPage, aPageName);
            // A null map is replaced by a new one; otherwise the caller's map is changed in place.
            // For example, {a=1} with spm_cnt "x" leaves the caller holding {a=1, spm-cnt=x}, and
            // any earlier "spm-cnt" is overwritten.
            if (aPageProperties == null) {
                aPageProperties = new HashMap<>();
            }
            aPageProperties.put("spm-cnt", spm_cnt);
            LTrackerTools.updatePageProperties(aPage, aPageProperties);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools","pageUpdatePageName() aPageName=" + aPageName + " spm_cnt= " + spm_cnt);
            }
        } else {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPage, aPageName);
            // The same in-place rule holds on the UT path, so the caller's map gains "spm-cnt"
            // here too.
            if (aPageProperties == null) {
                aPageProperties = new HashMap<>();
            }
            aPageProperties.put("spm-cnt", spm_cnt);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, aPageProperties);
        }
    }

    static public void pageUpdateSpm_url(Object aPage, String aPageName, String spm_url) {

        if (XYLog.Companion.getShouldUserNewUt()) {
            LTrackerTools.updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            // Only the name goes to aPage; "spm-url" goes to the next page's properties, not to
            // aPage.
            pageProperties.put("spm-url", spm_url);
            LTrackerTools.updateNextPageProperties(pageProperties);
        } else {
            //设置pageName
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-url", spm_url);
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pageProperties);
        }
    }
    static public void pageUpdateSpm_pre(Object aPage, String aPageName, String spm_pre) {

        if (XYLog.Companion.getShouldUserNewUt()) {

            LTrackerTools.updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            // Unlike "spm-url", "spm-pre" is set on aPage itself.
            pageProperties.put("spm-pre", spm_pre);
            LTrackerTools.updatePageProperties(aPage, pageProperties);
        } else {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPage, aPageName);
            Map<String, String> pageProperties = new HashMap();
            pageProperties.put("spm-pre", spm_pre);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, pageProperties);
        }
    }

    static public void pageUpdatePageProperties(Object aPage, Map<String, String> aPageProperties) {

        if (XYLog.Companion.getShouldUserNewUt()) {
            // The map is passed on as given, with no null or empty check on either path.
            LTrackerTools.updatePageProperties(aPage, aPageProperties);
        } else {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPage, aPageProperties);
        }
    }

    /**
     * 跳过该页面
     */
    static public void pageSkipParent(Object aPage) {
        // This and the child appear and disappear methods below always use the UT tracker,
        // whatever the path flag says.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(aPage);
    }

    /**
     * 孩子出现
     */
    static public void pageChildAppear(Object aPage) {
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(aPage);
    }

    static public void pageChildAppear(Object aPage, String aPageName) {
        // This overload also passes aPageName to pageAppearDonotSkip.
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(aPage, aPageName);
    }


    /**
     * 孩子消失
     */
    static public void pageChildDisAppear(Object aPage) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(aPage);
    }

    /**
     * 自定义增强: 点击打点
     */
    static public void clickEventSent(String pageName, String aArg1, String spm, Map<String, String> aProperties) {

        // From here on aProperties is never null, so both branches can read it without a null
        // check.
        if (aProperties == null) {
            aProperties = new HashMap();
        }
        if (XYLog.Companion.getShouldUserNewUt()) {
            // A new map is filled, so the caller's map is not changed. "spm" is put first and
            // caller entries are copied after it, so a caller key "spm" wins: spm "a.b" with
            // {spm=c} sends spm=c.
            Map<String, String> properties = new HashMap<>();
            if (!TextUtils.isEmpty(spm)) {
                properties.put("spm", spm);
            }
            if (aProperties != null && aProperties.size() > 0) {
                for (Map.Entry<String, String> m : aProperties.entrySet()) {
                    properties.put(m.getKey(), m.getValue());
                }
            }
            // The event id is "2101", pageName and aArg1 fill the next two positions, and the last
            // two string positions are empty.
            LTrackerTools.customAdvance("2101", pageName,  aArg1, "", "", properties);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "clickEventSent() aPageName= " + pageName + " arg1= " + aArg1 + " spm= " + spm);
            }
        } else {
            try {
                Map<String, String> map = new HashMap<>();
                // On the UT path the spm is not a hit property but the next page's "spm-url". An
                // empty spm still calls updateNextPageProperties, with an empty map.
                if (!TextUtils.isEmpty(spm)) {
                    map.put("spm-url", spm);
                }
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);

                // In debug mode an empty page or control name makes this constructor throw
                // IllegalArgumentException, which the catch below prints, so no event is sent.
                UTHitBuilders.UTHitBuilder hitBuilder = new UTControlRemovePageHitBuilder(pageName, aArg1);
                // The caller's map, or the new empty one, is passed as it is.
                hitBuilder.setProperties(aProperties);
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            } catch (Exception x) {
                x.printStackTrace();
            }
        }

    }

    /**
     * 自定义增强:打点
     */
    static public void customEventSent(String pageName, String aArg1, Map<String, String> aProperties) {

        if (aProperties == null) {
            aProperties = new HashMap();
        }
        if (XYLog.Companion.getShouldUserNewUt()) {
            Map<String, String> properties = new HashMap<>();
            // Page name and arg1 travel under reserved keys; caller entries copied after them can
            // overwrite these keys.
            properties.put("_key_ut_pagename", pageName);
            properties.put("_key_ut_arg1", aArg1 );
            if (aProperties != null && aProperties.size() > 0) {
                for (Map.Entry<String, String> m : aProperties.entrySet()) {
                    properties.put(m.getKey(), m.getValue());
                }
            }
            // The first argument is always null here.
            LTrackerTools.trackEvent(null, properties);
            if (XYLog.Companion.getShouldLogcat()) {
                Log.d("utTools", "customEventSent() aPageName= " + pageName + " arg1= " + aArg1);
            }
        } else {
            // On the UT path aArg1 becomes the custom event's name, and the page is set with
            // setEventPage.
            UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder(aArg1);
            hitBuilder.setEventPage(pageName);
            hitBuilder.setProperties(aProperties);
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        }

    }

    public static void customAdvance(String aEventId, String aArg1, String aArg2, String aArg3, String spm_url, Map<String, String> properties) {
        // Forwards every argument unchanged to LTrackerTools and ignores the path flag.
        LTrackerTools.customAdvance(aEventId, aArg1, aArg2, aArg3, spm_url, properties);
    }

    public static String getCurrentPageName( Object pageObject) {
        // pageObject is ignored, and the UT helper's current page name is returned.
        return UTPageHitHelper.getInstance().getCurrentPageName();
    }

    public static void startAutoTrackShow(Activity aActivity) {
        UTTeamWork instance = UTTeamWork.getInstance();
        // When UTTeamWork.getInstance() returns null, nothing happens.
        if (instance != null) {
            instance.startExpoTrack(aActivity);
        }
    }

    /**
     * 曝光打点 (事件 2201)
     */
    public static void exposureEventSend(String pageName, String aEventId, String arg1, String arg2, Map<String, String> customProperties) {
        if (customProperties == null) {
            customProperties = new HashMap<>();
        }
        if (XYLog.Companion.getShouldUserNewUt()) {
            Map<String, String> properties = new HashMap<>();
            // arg1 is passed to trackExpo on its own, while arg2 is stored under "_key_ut_arg3".
            // Caller entries copied after these keys can overwrite them.
            properties.put("_key_ut_pagename", pageName);
            properties.put("_key_ut_arg1", aEventId );
            properties.put("_key_ut_arg3", arg2);
            if (customProperties != null && customProperties.size() > 0) {
                for (Map.Entry<String, String> m : customProperties.entrySet()) {
                    properties.put(m.getKey(), m.getValue());
                }
            }
            LTrackerTools.trackExpo(null, arg1, properties);
        } else {
            // The event id 2201 is passed as an int, followed by aEventId, arg1, arg2 and the
            // properties in that order.
            UTHitBuilders.UTHitBuilder eventBuilder = new UTOriginalCustomHitBuilder(pageName, 2201, aEventId, arg1, arg2, customProperties);
            // 上报埋点
            UTAnalytics.getInstance().getDefaultTracker().send(eventBuilder.build());
        }
    }

    /**
     * 标记控件的有效曝光区域，用于自动曝光打点
     */
    public static void markAutoTrackShow(View aListView, String pageName, String aEventId, Map<String, String> aArg1) {
        // Always goes to the UT tracker, whatever the path flag says.
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(aListView, pageName, aEventId, aArg1);
    }

    /**
     * 刷新曝光数据
     */
    public static void refreshTrackAllShow( ) {
        // This and both refreshTrackShow overloads make the same call and ignore their arguments.
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureData();
    }

    /**
     * 刷新曝光数据，参数未使用
     */
    public static void refreshTrackShow(String  pageName) {
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureData();
    }

    /**
     * 刷新曝光数据，参数未使用
     */
    public static void refreshTrackShow(String  pageName, String adapterView) {
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureData();
    }

    /**
     * 事件 2101 的控件点击打点
     */
    static public class UTControlRemovePageHitBuilder extends UTHitBuilders.UTHitBuilder {


        /**
         * 构造一个控件点击打点
         */
        public UTControlRemovePageHitBuilder(String aPage, String aControlName) {
            // The control name is checked first, so when both names are empty only the
            // control-name error is thrown or logged. In non-debug mode a failed check logs with
            // Logger.e and sets none of the three fields.
            if (StringUtils.isEmpty(aControlName)) {
                if (AnalyticsMgr.isDebug) {
                    throw new IllegalArgumentException("Control name can not be empty.");
                } else {
                    Logger.e("Control name can not be empty.");
                }
            } else if (StringUtils.isEmpty(aPage)) {
                if (AnalyticsMgr.isDebug) {
                    throw new IllegalArgumentException("Page name can not be empty.");
                } else {
                    Logger.e("Page name can not be empty.");
                }
            } else {
                // These three properties make the event a 2101 event for this page and control
                // name.
                super.setProperty("_field_page", aPage);
                super.setProperty("_field_event_id", "2101");
                super.setProperty("_field_arg1", aControlName);
            }
        }
    }
}
