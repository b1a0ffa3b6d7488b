/*
 * Wraps the UT analytics SDK in static calls, so callers can report page lifecycle, exposures,
 * clicks, pop-ups and custom events without touching LTracker, TrackerHelper or the default
 * UTAnalytics tracker directly. Page calls follow the activity lifecycle: created, resume, pause
 * and destroy. The resume, pause and annotated-destroy calls are dropped when no spm is given.
 * Global properties and the user account are set through the SDK, and cleanGlobalParams blanks
 * both together. User fields are read back from a private SharedPreferences file that this class
 * reads but never writes.
 */
package me.ele.coffee.log.ut;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ut.UT4Aplus;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ut.mini.UTAnalytics;

import java.util.Map;

/**
 * describe:使用UT统计平台--ltracker的工具类
 */
public class LtrackerUtil {

    public static void updateGlobalProperty(String key, String value) {
        // A later call with the same key replaces the value, which is how cleanGlobalParams blanks
        // entries by passing "".
        LTracker.updateGlobalProperty(key, value);
    }

    public static void updatePageGlobalParams(Object page, String key, Map<String, String> params) {
        // The key groups the params, so clearPageGlobalParams with the same page and key removes
        // that group.
        TrackerHelper.instance.updatePageGlobalParams(page, key, params);
    }

    public static void clearPageGlobalParams(Object page, String key) {
        TrackerHelper.instance.clearPageGlobalParams(page, key);
    }

    /**
     * 更新pageName。
     *
     * @param page     页面。
     * @param pageName 新的页面名称。
     */
    public static void updatePageName(Object page, String pageName) {
        LTracker.updatePageName(page, pageName);
    }

    /**
     * 让默认 tracker 跳过该页面的 PV 统计。
     *
     * @param page 要跳过的页面。
     */
    public static void skipPage(Activity page) {
        UTAnalytics.getInstance().getDefaultTracker().skipPage(page);
    }


    /**
     * 页面进入时调用。
     *
     * @param page 新加入的页面。
     * @param spm  页面的 spm。
     */
    public static void onPageCreated(Activity page, String spm) {
        LTracker.onPageCreated(page, spm);
    }

    public static void onPageDestory(Activity page) {
        LTracker.onPageDestory(page);
    }

    public static void onPageResume(Activity page, String spm) {
        // TextUtils.isEmpty treats both null and "" as empty, so pages without an spm never reach
        // LTracker here.
        if (TextUtils.isEmpty(spm)) {
            return;
        }
        LTracker.onPageResume(page, spm);
    }

    public static void onPagePause(Activity page, String spm) {
        if (TextUtils.isEmpty(spm)) {
            return;
        }
        LTracker.onPagePause(page, spm);
    }


    public static void onPageDestoryWithAnnotation(Activity page, String spm) {
        // The spm only gates the call and is not passed on. A page with a null or "" spm is never
        // destroyed through this method.
        if (TextUtils.isEmpty(spm)) {
            return;
        }
        LTracker.onPageDestory(page);
    }


    public static String getPageSPM(Object page) {
        return LTracker.getPageSpm(page);
    }


    public static String getCurrentPageSpm() {
        // Resolves the top page first and then looks up its spm, so the result is whatever
        // LTracker holds for the page on top.
        return LTracker.getPageSpm(LTracker.getTopPage());
    }

    /**
     * 页面出现，且不跳过该页面的统计。
     */
    public static void pageAppearDonotSkip(Object page) {
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(page);
    }

    /**
     * 页面离开时调用。
     */
    public static void onPageDisAppear(Object page) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
    }

    /**
     * 先跳过 activity 的页面统计，再上报弹窗曝光。
     *
     * @param activity 弹窗所在的 Activity
     * @param page     弹窗
     * @param eventId
     * @param params
     */
    public static void trackPopAppear(Activity activity, Object page, String eventId, Map<String, String> params) {
        // The activity is skipped before the pop-up is reported, so the default tracker leaves out
        // the host activity's own PV and only the pop-up exposure is recorded.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
        LTracker.popAppear(page, eventId, params);
    }

    /**
     * 直接上报弹窗曝光。
     *
     * @param page    弹窗
     * @param eventId
     * @param params
     */
    public static void trackPopAppear(Object page, String eventId, Map<String, String> params) {
        LTracker.popAppear(page, eventId, params);
    }

    public static void trackExpo(View view, String eventId, Map<String, String> params) {
        LTracker.trackExpo(view, eventId, params);
    }

    public static void trackClick(View view, String eventId, Map<String, String> params) {
        LTracker.trackClick(view, eventId, params);
    }

    /**
     * 提交 Event。
     *
     * @param eventId
     * @param startTime
     * @param params
     */
    public static void trackEvent(String eventId, long startTime, Map<String, String> params) {
        LTracker.trackEvent(eventId, startTime, params);
    }

    public static void trackCustomAdvance(String args1, String args2, String args3, String args4, String eventId, Map<String, String> params) {
        LTracker.customAdvance(args1, args2, args3, args4, eventId, params);
    }

    public static void autoExpo(View view, String spm, Map<String, String> params) {
        LTracker.setExpoTag(view, spm, params);
    }

    //设置用户的信息
    public static void setUserInfo(String userId, String userName) {
        UTAnalytics.getInstance().updateUserAccount(userId, userName);
    }

    public static String getUserAgent() {
        return UT4Aplus.getUserAgent();
    }

    public static String getShopId(Context context) {
        // A missing key gives "" rather than null, so callers can compare the result without a
        // null check. The other three getters read the same file.
        return context.getSharedPreferences("NAPOS_LTRACKER_SP", Context.MODE_PRIVATE).getString("shopId", "");
    }

    public static String getUsertype(Context context) {
        return context.getSharedPreferences("NAPOS_LTRACKER_SP", Context.MODE_PRIVATE).getString("user_type", "");
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences("NAPOS_LTRACKER_SP", Context.MODE_PRIVATE).getString("user_name", "");
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences("NAPOS_LTRACKER_SP", Context.MODE_PRIVATE).getString("user_id", "");
    }

    public static void cleanGlobalParams() {
        //清空全局参数和用户信息
        LtrackerUtil.updateGlobalProperty("biz_version_tob", "");
        // The global property key is "shopid", while getShopId reads the preference key "shopId".
        // The two are separate keys.
        LtrackerUtil.updateGlobalProperty("shopid", "");
        LtrackerUtil.updateGlobalProperty("user_type", "");
        // Passing empty strings overwrites the account, so clearing the user goes through the same
        // call that sets it.
        LtrackerUtil.setUserInfo("", "");

    }
}
