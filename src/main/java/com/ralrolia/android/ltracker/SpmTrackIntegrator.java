/*
 * Keeps one record per tracked page and feeds it into the UT default tracker as page-view
 * properties. A start call builds a PageInfo, or reuses the one stored under the page object's
 * key, and fills in timing, ids and the referring spm. It then pushes spm-cnt, a snapshot and the
 * track parameters to the tracker. An end call marks that record ended and pushes the parameters
 * again with the caller's bizcode. pageInfoMap, currentPageInfo and savedPageKeys are shared by
 * all methods: save/restore moves a record to a recreated page's key, and a detach listener, a
 * delayed destroy task and weak-reference cleanup remove records. Every method first forwards to
 * $ipChange when AndroidInstantRuntime.support accepts its id string.
 */
package com.ralrolia.android.ltracker;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.ext.TrackPageMng;
import com.ralrolia.android.ltracker.plugin.LogIdentity;
import com.ralrolia.android.ltracker.plugin.PageMonitorHelper;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.ralrolia.android.ltracker.version.BuildInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTAnalytics;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Integrates spm tracking with the UT page view tracker.
 * <p>
 * 1. It adds track parameters to each pv.
 * 2. It records page start and page end.
 */

public class SpmTrackIntegrator {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id string, that method passes
     * its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Threshold for cleanupDestroyedPages, which does nothing until more than 30 weak page
     * references are registered.
     */
    public static final int PAGE_INFO_MAX_SIZE = 30;
    private static final String TAG = SpmTrackIntegrator.class.getSimpleName();
    /**
     * Joins the parts of a generated pageId; getMiniPageId splits on the same "__" literal, so
     * both must change together.
     */
    public static final String SEPARATOR_CHAR = "__";
    public static final String END_SEPARATOR_CHAR = "_";
    private static SpmTrackIntegrator instance;

    /**
     * Lazy singleton; the static synchronized method makes concurrent first calls share a single
     * instance.
     */
    public static synchronized SpmTrackIntegrator getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1288183052")) {
            return (SpmTrackIntegrator) change.ipc$dispatch("1288183052", new Object[0]);
        }
        if (instance != null) {
            return instance;
        }
        instance = new SpmTrackIntegrator();
        return instance;
    }

    /**
     * Set only by turnOffAutoPageTrack; while true, start and end calls send pageAppearDonotSkip
     * and pageDisAppear themselves.
     */
    private boolean autoPageTrackOff = false;

    /**
     * Keyed by SpmUtils.getObjectKey of the page object; entries leave through the view detach
     * listener, the delayed pageOnDestroy task or onRestoreInstanceState.
     */
    private Map<String, PageInfo> pageInfoMap = new ConcurrentHashMap<String, PageInfo>();
    /**
     * Keys whose PageInfo was written to a Bundle; while a key is here, detach and delayed destroy
     * keep its map entry so a restore can still find it.
     */
    private final Set<String> savedPageKeys = new CopyOnWriteArraySet<String>();
    /**
     * Last page started; the next new page clones it as referPageInfo, and every start clones it
     * as previousPageInfo.
     */
    private PageInfo currentPageInfo;

    /**
     * Receives each weak reference once its page object is collected; cleanupDestroyedPages drains
     * it.
     */
    private ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * Maps each registered weak reference back to its page key so a collected page's PageInfo can
     * be dropped; String keys are never registered.
     */
    private Map<WeakReference, String> pageKeyByRef = new ConcurrentHashMap<WeakReference, String>();
    /**
     * Weak, so holding the top page never keeps it in memory.
     */
    private WeakReference<Object> topPage;

    /**
     * Passes an empty customPageId, so the pageId is generated from spm, utdid and start time.
     */
    public void logPageStartWithSpmId(String spmId, Object view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "890319749")) {
            change.ipc$dispatch("890319749", new Object[]{this, spmId, view});
            return;
        }
        logPageStartWithSpmId(spmId, view, "");
    }

    /**
     * Turns off UT automatic page tracking; pages are then reported through
     * pageAppearDonotSkip / pageDisAppear.
     */
    public void turnOffAutoPageTrack() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1856237926")) {
            change.ipc$dispatch("-1856237926", new Object[]{this});
            return;
        }
        UTAnalytics.getInstance().turnOffAutoPageTrack();
        autoPageTrackOff = true;
    }


    /**
     * 记录页面的开始，带上页面的SPM_ID
     *
     * @param spmId        页面的spm id
     * @param o
     * @param customPageId 为空时自动生成pageId
     */
    public void logPageStartWithSpmId(String spmId, Object o, String customPageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1064016369")) {
            change.ipc$dispatch("-1064016369", new Object[]{this, spmId, o, customPageId});
            return;
        }
        // Null page or empty spm ends the call before any state or tracker change.
        if (o == null || TextUtils.isEmpty(spmId)) {
            SpmLogCator.info(TAG, "Start_view is null or spm is null");
            return;
        }
        // The key is the identity of a page in every map here; an empty key cannot be tracked.
        final String key = SpmUtils.getObjectKey(o);
        if (TextUtils.isEmpty(key)) {
            SpmLogCator.info(TAG, "Start_view.toString() is null");
            return;
        }
        // A page that starts again was not recreated, so its key no longer waits for a restore.
        savedPageKeys.remove(key);

        // With automatic tracking off, the appear event must be sent here, before page properties
        // are updated.
        if (autoPageTrackOff) {
            UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(o);
        }


        // A stored record that was never ended means start was called twice; only spm and the
        // front-page flag change, and no new page view data is built.
        PageInfo info = pageInfoMap.get(key);
        if (info != null && !info.isEnd) {
            // 未调用end又再次start，只更新spm
            SpmLogCator.info(TAG, "Start_not call end,and start twice,update spm");
            updatePageSpm(info, spmId);
            info.isFrontPage = TrackerHelper.instance.isH5Page(o) || TrackerHelper.instance.isTinyPage(o) || TrackerHelper.instance.isWeexPage(o);
            return;
        }

        // (1) generate pageInfo
        final boolean isNewPage = info == null;
        if (info == null) {
            // 尝试回收
            cleanupDestroyedPages();
            // String keys have nothing to collect, so they get no weak reference and are removed
            // only by destroy or restore.
            if (!isStringKey(o)) {
                pageKeyByRef.put(new WeakReference<Object>(o, referenceQueue), key);
            }
            info = new PageInfo();
            Object context = o;
            // For a NULLActivity the class name comes from its track context, not from the
            // wrapper.
            if (o instanceof TrackPageMng.NULLActivity) {
                context = ((TrackPageMng.NULLActivity) o).getTrackContext();
            }
            // A Fragment "HomeFragment" inside "MainActivity" gives "MainActivity#HomeFragment";
            // if the fragment has no activity, it gives "null#HomeFragment".
            if (context instanceof Fragment) {
                FragmentActivity pa = ((Fragment) context).getActivity();
                if (pa != null) {
                    info.className = pa.getClass().getSimpleName() + "#" + context.getClass().getSimpleName();
                } else {
                    info.className = "null#" + context.getClass().getSimpleName();
                }
            } else if (context instanceof View) {
                Activity pActivity = ViewUtils.getActivity((View) context);
                if (pActivity != null) {
                    info.className = pActivity.getClass().getSimpleName() + "#" + context.getClass().getSimpleName();
                } else {
                    info.className = "null#" + context.getClass().getSimpleName();
                }
            } else if (context != null) {
                info.className = context.getClass().getSimpleName();
            }
            info.pageKey = key;
            /**
             * set pre pageInfo
             */
            if (this.currentPageInfo != null) {
                // referPageInfo is set only at creation and survives later restarts; updatePageSpm
                // compares new spms against it.
                info.referPageInfo = PageInfo.clonePageInfo(this.currentPageInfo);
            }

            // A new page counts as a refresh when the page before it had the same spm.
            info.pageRefresh = (this.currentPageInfo != null && this.currentPageInfo.spm.equals(spmId));
            TrackerHelper.instance.onPageCreate(o);
        } else {
            // An ended record restarting: flags reset, then same as current page means repeat,
            // otherwise checkIsPageBack chooses back or tab switch.
            info.isEnd = false;
            info.pageBack = false;
            info.pageRefresh = false;
            info.pageRepeat = false;
            info.tabSwitch = false;
            if (info == this.currentPageInfo) {
                info.pageRepeat = true;
            } else {
                if (TrackerHelper.instance.checkIsPageBack(o)) {
                    info.pageBack = true;
                } else {
                    info.tabSwitch = true;
                }
            }
        }
        ViewUtils.savePageContext(o);

        /**
         * set pre pageInfo
         */
        info.previousPageInfo = PageInfo.clonePageInfo(this.currentPageInfo);
        info.previousSpm = PageInfo.getPreviousSpm(this.currentPageInfo);
        // (2) generate data
        info.pageStartTime10 = System.currentTimeMillis();
        info.pageStartUpTime10 = SystemClock.uptimeMillis();
        info.pageStartTime64 = SpmUtils.c10to64(info.pageStartTime10);
        info.spm = spmId;
        info.logId = LogIdentity.getLogId();
        // Spm "a1.b2", utdid "U" and 64-based time "T" give "a1.b2__U__T_"; a non-blank
        // customPageId is used as is.
        if (!StringUtils.isNotBlank(customPageId)) {
            info.pageId = spmId + SEPARATOR_CHAR + SpmUtils.getUtdid(ViewUtils.getContext(o)) + SEPARATOR_CHAR + info.pageStartTime64 + END_SEPARATOR_CHAR;
        } else {
            info.pageId = customPageId;
        }
        // pageCreateId keeps the first pageId across restarts, while pageId changes on each start.
        if (StringUtils.isBlank(info.pageCreateId)) {
            info.pageCreateId = info.pageId;
        }

        info.isFrontPage = TrackerHelper.instance.isH5Page(o) || TrackerHelper.instance.isTinyPage(o) || TrackerHelper.instance.isWeexPage(o);
        // Only the first start for a given spm records a creation time and pushes it with
        // className as page global params.
        if (StringUtils.isBlank(info.pageCreateTs.get(spmId))) {
            String createTime = String.valueOf(System.currentTimeMillis());
            info.pageCreateTs.put(spmId, createTime);
            Map<String, String> globalPageParams = new HashMap<String, String>();
            globalPageParams.put("ltracker_pagecreate_timestamp", createTime);
            globalPageParams.put("_ltracker_page_class_name", info.className);
            TrackerHelper.instance.updatePageGlobalParams(o, spmId, globalPageParams);
        }

        // SPM_CNT 包裹上spmKey
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(o, spmId);

        // From "a1.b2__U__T_" this gives "a1.b2__U_".
        info.miniPageId = getMiniPageId(info.pageId);

        //begin
        this.pageInfoMap.put(key, info);
        this.currentPageInfo = info;
        SpmLogCator.info(TAG, "page start " + key + " name = " + o.getClass().getName() + " spm = " + spmId);
        try {
            // Only views get a listener, once per new record; on detach the record is removed
            // unless its key was saved, and only then does the listener remove itself.
            if (o instanceof View && isNewPage) {
                ((View) o).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1292614170")) {
                            change.ipc$dispatch("1292614170", new Object[]{this, v});
                            return;
                        }
                        //从 InstanceState 恢复的 pageinfo 被 recreate 的activity 复用，这里不清理保留 pageinfo
                        if (!savedPageKeys.contains(key)) {
                            pageInfoMap.remove(key);
                            v.removeOnAttachStateChangeListener(this);
                        }
                    }

                    @Override
                    public void onViewAttachedToWindow(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "810154205")) {
                            change.ipc$dispatch("810154205", new Object[]{this, v});
                            return;
                        }
                    }
                });
            }
        } catch (Throwable t) {
            // Any failure while attaching the listener is logged so the rest of the start still
            // runs.
            SpmLogCator.handleThrowable(TAG, t);
        }
        // Updated on every start, including restarts of an existing record.
        topPage = new WeakReference<Object>(o);

        Map<String, String> field = new HashMap<String, String>();
        field.put("spm-cnt", spmId);


        // spm-cnt is pushed first, and the snapshot stored in info is taken before
        // updatePageTrackParams adds the alsc_ fields.
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(o, field);
        info.updatePageProperties(spmId, UTAnalytics.getInstance().getDefaultTracker().getPageProperties(o));
        // Start always reports bizcode "LORREZO"; end reports the caller's bizCode.
        updatePageTrackParams(o, info, spmId, "LORREZO");
        //end
    }

    /**
     * 页面内需要记录时，Activity的回调函数 onSaveInstanceState() 中调用
     *
     * @param o
     * @param outState
     */
    public void onSaveInstanceState(Object o, Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1001227523")) {
            change.ipc$dispatch("1001227523", new Object[]{this, o, outState});
            return;
        }
        SpmLogCator.debug("SpmTrackIntegrator", "onSaveInstanceState page:" + o + ";outState:" + outState);
        if (o == null) {
            return;
        }
        // Pages without a record write nothing.
        final String key = SpmUtils.getObjectKey(o);
        PageInfo info = pageInfoMap.get(key);
        if (info == null) {
            return;
        }
        // With a null outState the writes go to a local Bundle; the key is still added to
        // savedPageKeys.
        if (outState == null) {
            outState = new Bundle();
        }

        outState.putString(LTrackerPageHelper.getSaveInstStateKey("SpmTrackIntegrator_PageKey"), key);
        outState.putSerializable(LTrackerPageHelper.getSaveInstStateKey("SpmTrackIntegrator_pageInfo"), info);
        // Marks the key so detach and delayed destroy keep the record until restore or the next
        // start.
        savedPageKeys.add(key);
    }

    /**
     * 页面内需要记录时，Activity的回调函数 onRestoreInstanceState() 中调用
     *
     * @param o
     * @param savedInstanceState
     */
    public void onRestoreInstanceState(Object o, Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "89994288")) {
            change.ipc$dispatch("89994288", new Object[]{this, o, savedInstanceState});
            return;
        }
        SpmLogCator.debug("SpmTrackIntegrator", "onRestoreInstanceState page:" + o + ";outState:" + savedInstanceState);
        if (o == null || savedInstanceState == null) {
            return;
        }
        // This is the old page object's key; the record is read from pageInfoMap, not from the
        // serialized copy, so it is found only while that entry exists.
        String key = savedInstanceState.getString(LTrackerPageHelper.getSaveInstStateKey("SpmTrackIntegrator_PageKey"));
        if (StringUtils.isBlank(key)) {
            return;
        }
        PageInfo info = pageInfoMap.get(key);
        if (info == null) {
            return;
        }
        // The same PageInfo is now reachable under the recreated page's key.
        pageInfoMap.put(SpmUtils.getObjectKey(o), info);
        Map<String, String> pageProperties = new HashMap<String, String>();
        // Flags the page view as a restore and, when known, repeats the original referring spm.
        pageProperties.put("__ltracker_is_restore_pv__", "1");
        if (StringUtils.isNotBlank(info.referSpm)) {
            pageProperties.put("spm-url", info.referSpm);
        }

        // If the page already has spm-url the properties go on it directly; otherwise they are
        // queued for the next page view through updateNextPageProperties.
        Map<String, String> pp = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(o);
        if (pp != null && pp.containsKey("spm-url")) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(o, pageProperties);
        } else {
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pageProperties);
        }
        // The old key is dropped from both the map and the saved set, so later detach or destroy
        // for it has nothing left to keep.
        pageInfoMap.remove(key);
        savedPageKeys.remove(key);
    }

    public Object getTopPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37230891")) {
            return change.ipc$dispatch("37230891", new Object[]{this});
        }
        // Returns null if no page has started or the last started one was collected.
        if (topPage != null) {
            Object o = topPage.get();
            return o;
        }
        return null;
    }

    private String getMiniPageId(String pageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1594095624")) {
            return (String) change.ipc$dispatch("-1594095624", new Object[]{this, pageId});
        }
        // Needs at least three "__" parts; a custom pageId without them yields an empty string.
        if (StringUtils.isNotBlank(pageId)) {
            String[] ss = pageId.split("__");
            if (ss.length > 2) {
                return ss[0] + SEPARATOR_CHAR + ss[1] + END_SEPARATOR_CHAR;
            }
        }
        return "";
    }


    private void updatePageTrackParams(Object o, PageInfo info, String spm, String bizName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2056275376")) {
            change.ipc$dispatch("-2056275376", new Object[]{this, o, info, spm, bizName});
            return;
        }
        // Builds the per-start or per-end parameter set and sends it in one updatePageProperties
        // call at the end.
        Map<String, String> field = new HashMap<String, String>();
        field.put("alsc_pvid", info.pageId);
        field.put("_LTRACKER_SDK_LOG_IDENTITY_", info.logId);
        field.put("alsc_bizcode", bizName);
        field.put("spm-refer", info.previousSpm);
        TrackerHelper.TrackerParams params = TrackerHelper.instance.getTrackerParams(o);
        // chInfo and laninfo are sent only when the switch is on and tracker params exist; both
        // are URL-encoded, and String-keyed pages never send laninfo.
        if(UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_report_chinfo") && params != null) {
            if(!TextUtils.isEmpty(params.chInfo)) {
                field.put("chInfo", LTrackerUtils.urlEncode(params.chInfo));
            }
            if(!isStringKey(o) && !TextUtils.isEmpty(params.lanInfo)) {
                field.put("laninfo", LTrackerUtils.urlEncode(params.lanInfo));
            }
        }
        // Boolean flags are sent as "1" or "0"; pageBack, pageRepeat and tabSwitch come from the
        // classification made in logPageStartWithSpmId.
        field.put("alsc_pagets", info.pageStartTime64);
        field.put("alsc_pageback", info.pageBack ? "1" : "0");
        field.remove("pageBack");
        field.put("alsc_pagerepeat", info.pageRepeat ? "1" : "0");
        field.put("alsc_tabswitch", info.tabSwitch ? "1" : "0");
        field.put("alsc_pageback", info.pageBack ? "1" : "0");
        // A null create id is sent as an empty string.
        field.put("alsc_page_createid", info.pageCreateId == null ? "" : info.pageCreateId);
        // Raw decimal milliseconds, unlike the 64-based alsc_pagets.
        field.put("ltracker_record_timestamp", String.valueOf(info.pageStartTime10));
        field.put("ltracker_record_uptime", String.valueOf(info.pageStartUpTime10));
        // Global params for the spm, then page global params, then pv data are merged in that
        // order, each first stripped of ltracker_source_params.
        Map<String, String> globalParams = TrackerHelper.instance.getGlobalParamsMerged(spm);
        if (globalParams != null && !globalParams.isEmpty()) {
            globalParams.remove("ltracker_source_params");
            field = LTrackerUtils.mergeMap(field, globalParams,false);
        }
        Map<String, String> pageGlobalParams = TrackerHelper.instance.getPageGlobalParams(o, spm);
        if (pageGlobalParams != null && !pageGlobalParams.isEmpty()) {
            pageGlobalParams.remove("ltracker_source_params");
            field = LTrackerUtils.mergeMap(field, pageGlobalParams, false);
        }
        Map<String, String> pvExtParams = PageMonitorHelper.inst.getPvData(o, spm);
        if (pvExtParams != null && !pvExtParams.isEmpty()) {
            pvExtParams.remove("ltracker_source_params");
            field = LTrackerUtils.mergeMap(field, pvExtParams,false);
        }

        // For an Activity, an intent "spm" extra sets spm-url, and an o2o_extra_param JSON extra
        // is pushed as its own properties before the final update.
        if (ViewUtils.isActivityInstance(o)) {
            Activity a = (Activity) o;
            String spmUrl = a.getIntent().getStringExtra("spm");
            if (StringUtils.isNotBlank(spmUrl)) {
                field.put("spm-url", spmUrl);
            }
            updatePageParamsFromJson(o, a.getIntent().getStringExtra("o2o_extra_param"));
        }
        // The SDK version is added last, after all merges, before the single push to the tracker.
        field.put("_LTRACKER_SDK_VERSION_", BuildInfo.getInstance().getSDKVersion());
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(o, field);
    }


    private void updatePageParamsFromJson(Object o, String jsonString) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-845675045")) {
            change.ipc$dispatch("-845675045", new Object[]{this, o, jsonString});
            return;
        }
        // Blank input pushes nothing; otherwise every parsed key becomes a page property.
        if (StringUtils.isNotBlank(jsonString)) {
            Map<String, String> pageParams = LTrackerUtils.json2map(jsonString);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(o, pageParams);
        }
    }

    /**
     * 记录页面的结束，带上页面的SPM_ID
     *
     * @param spmId
     * @param autoAppearDisappear
     */
    public void logPageEndWithSpmId(String spmId, Object o, String bizCode, boolean autoAppearDisappear) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-912548788")) {
            change.ipc$dispatch("-912548788", new Object[]{this, spmId, o, bizCode, autoAppearDisappear});
            return;
        }
        // Same guards as start, so an end is matched to its start by the same object key.
        if (o == null || TextUtils.isEmpty(spmId)) {
            SpmLogCator.info(TAG, "End_View is null or spm is null");
            return;
        }
        final String key = SpmUtils.getObjectKey(o);

        if (TextUtils.isEmpty(key)) {
            SpmLogCator.info(TAG, "End_view.toString() is null");
            return;
        }

        PageInfo info = this.pageInfoMap.get(key);

        if (info == null) {
            SpmLogCator.info(TAG, "End_pageInfo is null");
            return;
        }

        // An end is counted once per start; a second end before the next start is ignored.
        if (info.isEnd) {
            SpmLogCator.info(TAG, "is already call pageEnd");
            return;
        }
        // Set before the push so a re-entrant end during updatePageTrackParams returns early.
        info.isEnd = true;

        // Same parameter set as start, but with the caller's bizCode.
        updatePageTrackParams(o, info, spmId, bizCode);
        TrackerHelper.instance.onPagePause(o);

        // The disappear event is sent only when automatic tracking is off and the caller asks for
        // it.
        if (autoPageTrackOff && autoAppearDisappear) {
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(o);
        }
    }

    public void pageOnDestroy(final String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-533405517")) {
            change.ipc$dispatch("-533405517", new Object[]{this, key});
            return;
        }
        if (key == null) {
            return;
        }
        // Captures the record now so clearViewList still reaches it even if the map entry is
        // replaced before the task runs.
        final PageInfo info = this.pageInfoMap.get(key);
        if (info == null) {
            return;
        }
        // Removal waits 1000 ms on the main handler; savedPageKeys is checked when the task runs,
        // so a save within that second keeps the record.
        LTrackerUtils.mainHandler().postDelayed(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-163432872")) {
                    change.ipc$dispatch("-163432872", new Object[]{this});
                    return;
                }
                if (!savedPageKeys.contains(key)) {
                    pageInfoMap.remove(key);
                }
                info.clearViewList();

            }
        }, 1000);

    }

    public PageInfo getPageInfoByView(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "962650793")) {
            return (PageInfo) change.ipc$dispatch("962650793", new Object[]{this, o});
        }
        // Returns null for a null object, an empty key or a page with no record.
        if (o == null) {
            SpmLogCator.info(TAG, "getPageInfoByView is null or spm is null");
            return null;
        }
        final String key = SpmUtils.getObjectKey(o);
        if (TextUtils.isEmpty(key)) {
            SpmLogCator.info(TAG, "getPageInfoByView() is null");
            return null;
        }
        PageInfo info = this.pageInfoMap.get(key);
        if (info == null) {
            SpmLogCator.info(TAG, "getPageInfoByView view is null");
            return null;
        }
        return info;
    }

    public PageInfo getPageMonitorCurrentPageInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1452560553")) {
            return (PageInfo) change.ipc$dispatch("-1452560553", new Object[]{this});
        }
        // The last started page, which may already be ended.
        return currentPageInfo;
    }

    private void updatePageSpm(PageInfo lastInfo, String spm) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-21751759")) {
            change.ipc$dispatch("-21751759", new Object[]{this, lastInfo, spm});
            return;
        }
        // Empty spm or missing record changes nothing.
        if (TextUtils.isEmpty(spm) || lastInfo == null) {
            SpmLogCator.info(TAG, "updateLastInfoSpm spm or lastInfo is null");
            return;
        }
        lastInfo.spm = spm;

        // pageRefresh becomes true when the new spm matches the referring page's spm; it is never
        // reset to false here.
        if (lastInfo.referPageInfo != null && spm.equals(lastInfo.referPageInfo.spm)) {
            lastInfo.pageRefresh = true;
        }
    }

    private void cleanupDestroyedPages() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1420359953")) {
            change.ipc$dispatch("-1420359953", new Object[]{this});
            return;
        }
        // The count includes references already collected but not yet polled, so cleanup starts
        // once more than 30 are registered.
        if (pageKeyByRef.size() <= PAGE_INFO_MAX_SIZE) {
            return;
        }
        WeakReference ref;
        // Each collected page is destroyed in the helper and its record scheduled for delayed
        // removal before its reference is dropped.
        while ((ref = (WeakReference) referenceQueue.poll()) != null) {
            String key = pageKeyByRef.get(ref);
            TrackerHelper.instance.onPageDestroy(key);
            pageOnDestroy(key);
            pageKeyByRef.remove(ref);
        }
    }

    private boolean isStringKey(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1596677489")) {
            return ((Boolean) change.ipc$dispatch("-1596677489", new Object[]{this, o})).booleanValue();
        }
        // String pages are keys rather than objects: they get no weak reference and never send
        // laninfo.
        return o instanceof String;
    }
}
