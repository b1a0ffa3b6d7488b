/*
 * Static entry point for analytics tracking: it records page views, page leaves, custom events,
 * network stats and automatic view logs, and hands each one to the shared AESInternal singleton.
 * Page state lives in two static fields. switchPage moves the current page into lastPageObject,
 * then gets or creates the new page's object from AESPageCache. sendPv sets pageState to 10 and
 * sendLeave sets it to 20, and switchPage reads that value to decide whether the previous page
 * still needs a leave event. switchPage must run before sendPv or sendLeave, or those calls only
 * log an error.
 */
package com.alibaba.aes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.aes.autolog.AESAssistAutoLog;
import com.alibaba.aes.autolog.AESAutoLog;
import com.alibaba.aes.autolog.AemAutoLogEnableActivity;
import com.alibaba.aes.autolog.util.AESUtil;
import com.alibaba.aes.autolog.visual.TrackerPluginAdata;
import com.alibaba.aes.log.AESLog;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;
import java.util.Map;

/**
 * AES统一埋点方案
 * 对外SDK
 */

public class AES {

    private static final String TAG = "AES";
    /**
     * Every static method here delegates to this one instance, so the config map and the global
     * autoPV and autoLeave flags are shared across the whole process.
     */
    private static final AESInternal internal = AESInternal.instance();
    /**
     * Stays null until the first switchPage call, so events sent before then are passed to
     * AESInternal with a null page.
     */
    static AESPageObject currentPageObject = null;
    /**
     * Set to the outgoing page on each switchPage and passed with PV and leave events as the
     * previous page.
     */
    static AESPageObject lastPageObject = null;

    static final String VERSION = "0.2.0";

    /**
     * 事件类型(EVENT TYPE)：代表事件级别的数据记录归属的SECTION分类
     */
    public static final String EVENT_SYS = "SYS";

    public static final String EVENT_EXP = "EXP";

    public static final String EVENT_CLK = "CLK";

    public static final String EVENT_SLD = "SLD";

    public static final String EVENT_INPUT = "INPUT";

    public static final String EVENT_OTHER = "OTHER";

    /**
     * 页面标识(PAGE ID)
     */
    public static final String KEY_PAGE_ID = "page_id";

    /**
     * 页面PVID
     */
    public static final String KEY_PID = "pid";

    /**
     * debug 状态
     */
    public static boolean DEBUG = false;

    /**
     * Registers automatic PV tracking first, then merges the given entries into the shared config
     * map.
     */
    public static void init(Application app, Map<String, String> config) {
        registerAutoPv(app);
        setConfig(config);
    }

    public static void registerAutoPv(Application app) {
        internal.registerAutoPv(app);
    }

    public static void registerAutoLog(Application app) {
        internal.registerAutoLog(app);
    }

    public static void registerAutoLog(Application app, boolean isAssist) {
        internal.registerAutoLog(app, isAssist);
    }

    // ----------------------page--------------------------

    /**
     * 切换逻辑页面状态，默认自动发送PV&Leave事件
     *
     * @param pageObject the instance object of analysis target page
     */
    public static void switchPage(Object pageObject) {
        // A leave event is sent for the outgoing page only if it has auto-leave on and its PV was
        // already sent (state 10), so a page that never sent a PV never gets a leave.
        if (currentPageObject != null) {
            if (currentPageObject.isAutoLeave
                    && currentPageObject.pageState == 10) {
                sendLeave();
            }
        }
        // The outgoing page must be captured before it is replaced, because sendPv below passes it
        // as the previous page.
        lastPageObject = currentPageObject;
        currentPageObject = AESPageCache.instance()
                .getOrCreatePageObject(pageObject);
        // The PV id is refreshed before sendPv, so a page revisited from the cache gets a new id
        // for each visit.
        currentPageObject.updatePvId();

        if (currentPageObject.isAutoPV) {
            sendPv();
        }

        //如果开启了热力图，直接触发该页面的布点信息上传流程
        if (isHeatMapEnabled()){
            // When the heat map is on, layout data for the new page is uploaded on every switch.
            TrackerPluginAdata.getInstance().trackData(currentPageObject.pageId, true);
        }
    }

    public static void setConfig(String key, String value) {
        // Writes straight into the shared map, so a later put with the same key overwrites the
        // earlier value.
        internal.sConfig.put(key, value);
    }

    public static void setConfig(Map<String, String> config) {
        internal.sConfig.putAll(config);
    }

    public static String getConfig(String key) {
        return internal.sConfig.get(key);
    }

    public static Map<String, String> getConfig() {
        // Returns the shared map itself, so changes made by the caller change the live config.
        return internal.sConfig;
    }

    public static void sendPv() {
        if (currentPageObject == null) {
            AESLog.e(TAG, "switchPage should be called before sendPv()!");
            return;
        }
        // Does nothing when auto PV is off for the page. A repeat call while the state is already
        // 10 only logs a warning and still sends a second PV.
        if (currentPageObject.isAutoPV) {
            if (currentPageObject.pageState == 10) {
                AESLog.w(TAG, "duplicate sendpv event, pageId:"
                        + currentPageObject.pageId);
            }
            internal.sendPv(currentPageObject, lastPageObject);
            currentPageObject.pageState = 10;
        }
    }

    /**
     * 发送页面离开事件
     */
    public static void sendLeave() {
        if (currentPageObject == null) {
            AESLog.e(TAG, "switchPage should be called before sendLeave()!");
            return;
        }
        if (currentPageObject.isAutoLeave) {
            // A leave sent without a prior PV only logs a warning and is still sent. The state
            // then becomes 20, which stops switchPage from sending another leave.
            if (currentPageObject.pageState != 10) {
                AESLog.w(TAG, "sendleave call at the wrong time, pageId:"
                        + currentPageObject.pageId);
            }
            internal.sendLeave(currentPageObject, lastPageObject);
            currentPageObject.pageState = 20;
        }
    }

    public static void clearAutoPV() {
        // Turns off only the global flag on the internal instance. The per-object overloads below
        // change settings for a single page.
        internal.autoPV = false;
    }

    public static void clearAutoPV(Object clz) {
        internal.clearAutoPV(clz);
    }

    public static void enableAutoPV(Object obj) {
        internal.enableAutoPV(obj);
    }

    public static void clearAutoLeave() {
        internal.autoLeave = false;
    }

    public static void clearAutoLeave(Object clz) {
        internal.clearAutoLeave(clz);
    }

    public static void enableAutoLeave(Object obj) {
        internal.enableAutoLeave(obj);
    }

    // ----------------------events--------------------------

    /**
     * 发送事件
     *
     * @param eventId        事件标识
     * @param eventCategory  事件类型
     */
    public static void sendEvent(String eventId, String eventCategory) {
        sendEvent(eventId, eventCategory, null);
    }

    /**
     * 发送事件
     *
     * @param eventId        事件标识
     * @param eventCategory  事件类型
     * @param eventArguments 事件参数
     */
    public static void sendEvent(String eventId, String eventCategory,
            Map<String, String> eventArguments) {
        // The current page may be null here, for example before any switchPage call.
        internal.sendEvent(currentPageObject, eventId, eventCategory,
                eventArguments);
    }

    /**
     * 发送应用事件
     *
     * @param activity       Context
     * @param eventId        事件标识
     * @param eventArguments 事件参数
     */
    public static void sendAppEvent(Application activity, String eventId,
            Map<String, String> eventArguments) {
        // Builds a fresh page object from the package name and page key instead of using the
        // cache, so app events never change the current or last page.
        String host = activity.getPackageName();
        String className = AESInternal.getPageKey(activity);
        AESPageObject po = new AESPageObject(host, className);
        internal.sendEvent(po, eventId, EVENT_SYS, eventArguments);
    }

    /**
     * 发送点击事件
     *
     * @param eventId eventId
     */
    public static void sendClickEvent(String eventId) {
        sendEvent(eventId, EVENT_CLK);
    }

    /**
     * 发送点击事件(带参数)
     *
     * @param eventId        事件标识
     * @param eventArguments 事件参数
     */
    public static void sendClickEvent(String eventId,
            Map<String, String> eventArguments) {
        sendEvent(eventId, EVENT_CLK, eventArguments);
    }

    /**
     * 发送网络请求事件(将mtopstat转换为ut)
     *
     * @param mtopStat MtopStat Mtop统计信息
     */
    public static void sendMtopStat(NetworkStat.MtopStat mtopStat) {
        // Sends only the stat's params, tagged with the current page.
        internal.sendUt(currentPageObject, mtopStat.getParams());
    }

    public static boolean isAutoLog() {
        return internal.isAutoLog();
    }

    public static boolean isAutoLogAssist() {
        return internal.isAutoLogAssist();
    }

    public static void enableAutoLog() {
        internal.enableAutoLog();
    }

    public static void clearAutoLog() {
        internal.clearAutoLog();
        // In assist mode, the assist tracker is also cleared so that it stays in step with the
        // main one.
        if (internal.isAutoLogAssist()) {
            AESAssistAutoLog.instance().clearAutoLog();
        }
    }

    public static void enableAutoLog(Object obj) {
        // Main auto-log is switched on for the object's class. In assist mode, the instance itself
        // is also added.
        AESAutoLog.instance().enableAutoLog(obj.getClass());
        if (internal.isAutoLogAssist()) {
            AESAssistAutoLog.instance().add(obj);
        }
    }

    public static void clearAutoLog(Object obj) {
        AESAutoLog.instance().clearAutoLog(obj.getClass());
        if (internal.isAutoLogAssist()) {
            AESAssistAutoLog.instance().remove(obj);
        }
    }

    public static void clearAutoLog(List<Class<?>> objList) {
        // Unlike the single-object overload, this one does not update the assist tracker.
        AESAutoLog.instance().clearAutoLog(objList);
    }

    public static void trackerViewAutoLog(View v) {
        Activity activity = AESUtil.getActivityFromContext(v.getContext(), v);
        // Views that can't be traced back to an Activity are skipped without logging anything.
        if (activity == null) {
            return;
        }
        sendAutoLog(activity, AESUtil.getViewFeature(v),
                AESUtil.getTotalViewText(v), AESUtil.getXpath(v), null);
    }

    public static void trackerViewAutoLog(View v, Map<String, String> arguments) {
        Activity activity = AESUtil.getActivityFromContext(v.getContext(), v);
        if (activity == null) {
            return;
        }
        sendAutoLog(activity, AESUtil.getViewFeature(v),
                AESUtil.getTotalViewText(v), AESUtil.getXpath(v), arguments);
    }

    // AES set section
    public static void setViewData(View v, String underData,
            String underUserData) {
        if (v != null) {
            // Stores one pipe-joined string. For example, ("btn", "ok") is stored as
            // "feature=btn|text=ok", and a null argument becomes the text "null".
            String aes = "feature=" + underData + "|" + "text=" + underUserData;
            v.setTag(R.id.aes_tag_view_data, aes);
        }
    }

    public static void ignoreView(View v, boolean ignore) {
        if (v != null) {
            // Stores a Boolean under its own tag id, apart from the view-data tag.
            v.setTag(R.id.aes_tag_view_ignored, ignore);
        }
    }

    public static void ignoreViewType(Class cls) {
        AESAutoLog.instance().ignoreViewType(cls);
    }

    public static boolean isVisualizedAutoTrackEnabled() {
        return internal.isVisualizedAutoTrackEnabled();
    }

    public static void setVisualizedEnabled(boolean enable) {
        internal.setVisualizedEnabled(enable);
    }

    public static boolean isHeatMapEnabled() {
        return internal.isHeatMapEnabled();
    }

    public static void setHeatMapEnabled(boolean enabled) {
        internal.setHeatMapEnabled(enabled);
    }

    /**
     * 打开 自动埋点页面
     *
     * @param v 用于启动页面的 Context
     */
    public static void startAutoLogView(Context v) {
        try {
            Intent intent = new Intent(v, AemAutoLogEnableActivity.class);
            // NEW_TASK allows the launch from a non-Activity context such as the Application. Any
            // launch failure is printed and swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前page
     */
    public static String getCurrentPageName() {
        // Reads the static field once into a local, so the null check and the pageId read use the
        // same object.
        AESPageObject currentPageObject = AES.currentPageObject;
        return currentPageObject != null ? currentPageObject.pageId : null;
    }

    public static String getPageName(Object clazz) {
        return AESInternal.getPageName(clazz);
    }

    public static String getPageID(Object pageObject) {
        // A String argument is returned unchanged as the page id.
        if (pageObject instanceof String) {
            return (String) pageObject;
        }

        AESPageObject po;
        // The argument is used only as a last resort. With a current auto-PV page, its id is
        // returned. Otherwise the last page is used if there is one, and only then is the argument
        // looked up in the cache.
        if (currentPageObject != null && currentPageObject.isAutoPV) {
            po = currentPageObject;
        } else {
            po = lastPageObject != null ? lastPageObject : AESPageCache
                    .instance().getOrCreatePageObject(pageObject);
        }
        return po.pageId;
    }

    public static Application getApplication() {
        return internal.getApp();
    }

    public static void sendAutoLog(Object activity, String feature,
            String text, String scene, Map<String, String> arguments) {
        // Auto-logged events go to the current page when one exists. Otherwise the page object is
        // looked up in the cache, or created, from the given activity.
        AESPageObject po = currentPageObject != null ? currentPageObject : AESPageCache.instance()
                .getOrCreatePageObject(activity);

        internal.sendAutoLogEvent(po, feature, text, scene, arguments);
    }
}
