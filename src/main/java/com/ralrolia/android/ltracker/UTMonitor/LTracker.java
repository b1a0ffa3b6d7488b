/*
 * Acts as the static entry point that sits over the UT analytics SDK, turning page lifecycle
 * callbacks and tracking calls into UT hits. init must run first: it configures the SDK once,
 * stores the application and app key, registers listeners and fills the base-key list. Page
 * callbacks hand page start and end to SpmTrackIntegrator and TrackerHelper. Click, exposure,
 * event and customAdvance calls all build their parameters through appendParamsWithPage, which
 * merges page and global params and then filters the values. Shared static state includes the
 * queue of next-page properties, which is filled by clicks, resumes and 2101 events and is flushed
 * to UT on the next onPagePause.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.analytics.utils.AppInfoUtil;
import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.ReflectUtils;
import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.PageInfo;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.SpmTrackIntegrator;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.event.AbstractLTEvent;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ralrolia.android.ltracker.listener.UTListenerProvider;
import com.ralrolia.android.ltracker.logtools.validate.ValidateManager;
import com.ralrolia.android.ltracker.open.OpenTrace;
import com.ralrolia.android.ltracker.plugin.LTrackerSource;
import com.ralrolia.android.ltracker.plugin.LogIdentity;
import com.ralrolia.android.ltracker.plugin.PageMonitorHelper;
import com.ralrolia.android.ltracker.session.SessionUpdate;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.thread.LTrackerThreadService;
import com.ralrolia.android.ltracker.torch.TorchPass;
import com.ralrolia.android.ltracker.utils.CollectionsUtils;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.PermissionUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.ralrolia.android.ltracker.version.BuildInfo;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.exposure.ExpoManager;
import com.ut.mini.exposure.ExposureUtils;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.ut.mini.internal.UTTeamWork;
import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class LTracker {

    /**
     * filterParams moves the value of a black-listed key under this prefix, so
     * "INSTANT_PATCH_VERSION" supplied by a caller is sent as "_ltracker__INSTANT_PATCH_VERSION".
     */
    public static final String CONFLICT_PREFIX = "_ltracker__";

    public static final String KEY_RECORD_TIMESTAMP = "ltracker_record_timestamp";
    public static final String KEY_RECORD_UPTIME = "ltracker_record_uptime";
    public static final String KEY_UT_SPM = "spm";
    public static final String KEY_UT_SPM_CNT = "spm-cnt";
    public static final String KEY_UT_SPM_URL = "spm-url";
    public static final String KEY_UT_SPM_REFER = "spm-refer";
    public static final String KEY_UT_IS_RESTORE_PV = "__ltracker_is_restore_pv__";
    public static final String KEY_UT_ALSC_BIZCODE = "alsc_bizcode";
    public static final String KEY_UT_ALSC_PVID = "alsc_pvid";
    public static final String KEY_UT_ALSC_TOP_PVID = "alsc_top_pvid";
    public static final String KEY_UT_ALSC_PAGETS = "alsc_pagets";
    public static final String KEY_UT_ALSC_PAGEBACK = "alsc_pageback";
    public static final String KEY_UT_GOKEY = "gokey";
    public static final String KEY_UT_ALSC_PAGE_CREATEID = "alsc_page_createid";
    public static final String KEY_UT_LTRACKER_SDK_VERSION = "_LTRACKER_SDK_VERSION_";
    public static final String KEY_UT_LTRACKER_LOG_IDENTITY = "_LTRACKER_SDK_LOG_IDENTITY_";
    public static final String KEY_UT_LTRACKER_LOG_MONITOR = "__LTRACKER_LOG_MONITOR__";

    private static final String INSTANT_PATCH_VERSION_KEY = "INSTANT_PATCH_VERSION";
    /**
     * Internal keys of the JSONObject that filterParamValue returns: the possibly rewritten value
     * and the array of monitor entries; they never reach a sent hit.
     */
    private static final String FILTER_SOURCE_VALUE_KEY = "__FILTER_SOURCE_VALUE__";
    private static final String FILTER_ERROR_KEY_NAME = "__FILTER_ERROR_KEY__";
    public static final String KEY_LTRACKER_ISCACHE = "_ltracker_iscache";
    /**
     * Override keys a caller may put into attributes: trackClickWithPage and trackExpo read them
     * to replace the derived page name and arg1, then remove them before sending.
     */
    public static final String KEY_UT_PAGENAME = "_key_ut_pagename";
    public static final String KEY_UT_ARG1 = "_key_ut_arg1";
    private static final String AFC_ID_KEY = "_afc_id";
    private static final String DEFAULT_BIZCODE = "hostapp";

    public static final String KEY_UT_SOURCE_PARAMS = "ltracker_source_params";
    public static final String O2O_EXTRA_PARAM = "o2o_extra_param";
    /**
     * Assigned lazily by getThreadService; loadInstantPatchVersion is its only user here.
     */
    private static LTrackerThreadService threadService;

    private static Application application;
    private static String appKey;
    /**
     * 0 until init has run every step, then 1; init returns at once whenever it reads a non-zero
     * value.
     */
    private static final AtomicInteger initState = new AtomicInteger(0);

    /**
     * Properties queued for the next page; updateNextPageProperties adds to it and
     * flushNextPageProperties hands it to UT and empties it.
     */
    private static HashMap<String, String> nextPageProperties = new HashMap<>();
    /**
     * Empty until setBlackParamList is called, so before that call filterParams renames no keys.
     */
    private static List<String> blackParamList = new ArrayList<>();
    /**
     * Filled by init and read only by filterBaseParams, which keeps just these keys when building
     * source params for JS logs.
     */
    private static List<String> baseParamKeys = new ArrayList<>();

    /**
     * Values longer than this many characters only get a warning monitor entry; filterParamValue
     * never truncates them.
     */
    private static int maxParamLength = 20480;

    /**
     * Setup that runs once; the state flag is written only at the very end, so a call that stops
     * on a null iUTApplication leaves it at 0 and a later call can still initialise.
     */
    public static void init(Application app, IUTApplication iUTApplication) {
        int inited = initState.get();
        Log.i("Analytics.LTracker.init", "starttime: " + System.currentTimeMillis() + "; inited:" + inited);
        if (inited != 0) {
            return;
        }
        if (iUTApplication == null) {
            Log.e("Analytics.LTracker.init", "init error, utconfig == null");
            return;
        }
        // Must be stored before configureHosts, which reads this static field rather than the
        // parameter.
        application = app;
        //set delay upload time
        applyUploadDelay();

        //set custom host
        configureHosts();

        UTAnalytics.getInstance().setAppApplicationInstance(app, iUTApplication);
        // Exposure management is initialised only in the main process; other processes skip it.
        if (AppInfoUtil.isMainProcess(app)) {
            ExpoManager.instance().init(app);
        }
        // getAppKey returns null until this line has run.
        appKey = iUTApplication.getUTRequestAuthInstance().getAppkey();
        updatePermissions(app);
        // 注册UT埋点监听器。
        UTTrackerListenerMgr.getInstance().registerListener(UTListenerProvider.getUTTrackerListener());
        UTAnalytics.getInstance().registerPlugin(UTListenerProvider.getUTPlugin());

        initBaseParamKeys();
        // Runs on the thread service, so the instant patch global property may only appear after
        // init has returned.
        loadInstantPatchVersion(app);

        ValidateManager.instance().init(app);
        //init UT4Aplus
        ReflectUtils.invokeStaticMethod("com.alibaba.ut.UT4Aplus", "init", new Object[]{app}, Application.class);

        //init windVane helper
        ReflectUtils.invokeStaticMethod("com.ralrolia.android.ltracker.adapter.LTrackerWindvaneHelper", "init");

        Logger.i("LTracker init", "endtime", System.currentTimeMillis());
        // inited is 0 on this path, so the flag moves from 0 to 1.
        initState.compareAndSet(inited, 1);
    }

    private static void applyUploadDelay() {
        try {
            // A missing or non-numeric config value makes parseInt throw NumberFormatException
            // (Integer.parseInt(null) does too); it is swallowed and the SDK keeps its own delay.
            int delaySecond = Integer.parseInt(UTMonitorSwitcher.getLTrackerConfig("ltracker_upload_delay"));
            Logger.i("setUTDelaySecond", "delaySecond", delaySecond);
            UTAnalytics.setDelaySecond(delaySecond);
        } catch (NumberFormatException numberFormatException) {
        }
    }

    /**
     * Points the tnet IPv4 and IPv6 channels at port 443 and sets the HTTPS upload host, all bound
     * to the stored application.
     */
    private static void configureHosts() {
        UTTeamWork.getInstance().setHostPort4Tnet(application, "adashx.tracker.example", 443);
        UTTeamWork.getInstance().setHostPort4TnetIpv6(application, "v6-adashx.tracker.example", 443);
        UTTeamWork.getInstance().setHost4Https(application, "h-adashx.tracker.example");
    }

    private static void initBaseParamKeys() {
        baseParamKeys.add(KEY_UT_ALSC_BIZCODE);
        baseParamKeys.add(KEY_UT_ALSC_PAGE_CREATEID);
        baseParamKeys.add(KEY_UT_ALSC_PVID);
        baseParamKeys.add("appId");
        baseParamKeys.add(KEY_UT_GOKEY);
        baseParamKeys.add("logkey");
        baseParamKeys.add(KEY_RECORD_TIMESTAMP);
        baseParamKeys.add(KEY_RECORD_UPTIME);
        baseParamKeys.add(KEY_UT_SPM);
        baseParamKeys.add(KEY_UT_SPM_CNT);
        baseParamKeys.add(KEY_UT_SPM_URL);
        baseParamKeys.add(KEY_UT_LTRACKER_LOG_IDENTITY);
    }

    private static void loadInstantPatchVersion(final Context context) {
        LTracker.getThreadService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Mode 0 is Context.MODE_PRIVATE; -1 marks a missing version, and in that case
                    // no global property is set.
                    SharedPreferences preferences = context.getSharedPreferences("instant_patch", 0);
                    int version = preferences.getInt("instant_patch_version", -1);
                    if (version != -1) {
                        updateGlobalProperty(INSTANT_PATCH_VERSION_KEY, String.valueOf(version));
                        Logger.i("initIntsantPatch", "instant_patch_version", version);
                    }
                } catch (Throwable e) {
                    // Any failure, including in the preferences read, is only logged so that the
                    // background task never propagates an exception.
                    SpmLogCator.warn("LTracker", "initIntsantPatch throwable:" + e.toString());
                }
            }
        });
    }

    public static void setIgnoreExpoCompKeys(Set<String> keys) {
        ExpoManager.instance().addIgnoreCompKeys(keys);
    }

    /**
     * Uses an empty pageId.
     */
    public static void onPageCreated(Object pageObj, String pageSpm) {
        onPageCreated(pageObj, pageSpm, "");
    }

    /**
     * An invalid spm returns before any state is touched. The page object is converted first, so
     * that every lifecycle callback keys on the same converted object.
     */
    public static void onPageCreated(Object pageObj, String pageSpm, String pageId) {
        if (Logger.isDebug()) {
            Logger.i("onPageCreated",
                    "page", pageObj,
                    "pageConvert", ViewUtils.convertPageObject(pageObj),
                    "pageSpm", pageSpm,
                    "pageId", pageId);
        }
        //ignore invalid spm
        if (!SpmUtils.isValidPageSpm(pageSpm)) {
            return;
        }
        pageObj = ViewUtils.convertPageObject(pageObj);
        SpmTrackIntegrator.getInstance().logPageStartWithSpmId(pageSpm, pageObj, pageId);
        TrackerHelper.instance.onPageCreate(pageObj);
        LTrackerListenerMgr.instance.onPageCreate(pageObj);
    }

    /**
     * Starts or re-starts page tracking when a page comes to the front, queues next-page
     * properties and restores the page's source params and torch data.
     */
    public static void onPageResume(Object pageObj, String pageSpm) {
        if (Logger.isDebug()) {
            Logger.i("onPageResume",
                    "page", pageObj,
                    "pageConvert", ViewUtils.convertPageObject(pageObj),
                    "pageSpm", pageSpm,
                    "pageId");
        }
        //ignore invalid spm
        if (!SpmUtils.isValidPageSpm(pageSpm)) {
            return;
        }
        pageObj = ViewUtils.convertPageObject(pageObj);
        // Spm values that start with "MiniApp_" skip page start and do not become the current spm,
        // but still get the next-page spm-url below.
        if (StringUtils.isNotBlank(pageSpm) && !pageSpm.startsWith("MiniApp_")) { //ignore MiniApp
            SpmTrackIntegrator.getInstance().logPageStartWithSpmId(pageSpm, pageObj);
            TrackerHelper.instance.onPageResume(pageObj);
            TrackerHelper.currentSpm = pageSpm;
        }
        if (StringUtils.isNotBlank(pageSpm)) {
            // Queues the spm-url for the next page as the page spm plus ".0.0", so "a1.b2" becomes
            // "a1.b2.0.0"; it is sent when this page pauses.
            updateNextPageProperties(Collections.singletonMap(KEY_UT_SPM_URL, pageSpm + ".0.0"));
        }
        //restore the source params of this page
        updateSourceParams(pageObj, pageSpm);
        //torch/ut传
        TorchPass.inst.handleTorch(pageObj, pageSpm);
        // Only the front page gets an H5 state object; it is created before it is filled with the
        // current page properties.
        if (TrackerHelper.instance.isFrontPage(pageObj)){
           H5PageHelper.createLTrackerPageStateObject(pageObj, pageSpm);
           H5PageHelper.setLTrackerPageStateObject(pageObj, pageSpm, LTrackerPageHelper.getPageProperties(pageObj));
        }
    }

    /**
     * pageSpm is not used; only TrackerHelper is told the page is ready.
     */
    public static void onPageReady(Object pageObj, String pageSpm) {
        TrackerHelper.instance.onPageReady(pageObj);
    }

    public static void onPagePause(Object pageObj, String pageSpm) {
        onPagePause(pageObj, pageSpm, true);
    }

    /**
     * Ends page tracking. Queued next-page properties are flushed first, even for pages that are
     * unknown or have already ended.
     */
    public static void onPagePause(Object pageObj, String pageSpm, boolean usePageDisAppear) {
        if (Logger.isDebug()) {
            Logger.i("onPagePause",
                    "page", pageObj,
                    "pageConvert", ViewUtils.convertPageObject(pageObj),
                    "pageSpm", pageSpm,
                    "pageId");
        }
        flushNextPageProperties();

        PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(pageObj);
        // A page with no PageInfo, or one already marked ended, returns here, so a second pause
        // does not log a second page end.
        if (pageInfo == null || pageInfo.isEnd) {
            return;
        }
        // An invalid spm argument falls back to the spm recorded when the page started.
        if (!SpmUtils.isValidPageSpm(pageSpm)) {
            pageSpm = pageInfo.spm;
        }
        pageObj = ViewUtils.convertPageObject(pageObj);
        // The page end is always logged with the "hostapp" bizcode.
        SpmTrackIntegrator.getInstance().logPageEndWithSpmId(pageSpm, pageObj, DEFAULT_BIZCODE, usePageDisAppear);
        TrackerHelper.instance.onPagePause(pageObj);
    }

    /**
     * Derives the page key once from the converted object and clears page state in TrackerHelper,
     * the page's UT events, the integrator and the listeners.
     */
    public static void onPageDestory(Object pageObj) {
        if (Logger.isDebug()) {
            Logger.i("onPageDestory",
                    "page", pageObj,
                    "pageConvert", ViewUtils.convertPageObject(pageObj),
                    "pageSpm");
        }
        pageObj = ViewUtils.convertPageObject(pageObj);
        String pageKey = SpmUtils.getObjectKey(pageObj);
        TrackerHelper.instance.onPageDestroy(pageKey);
        //clear event
        AbstractLTEvent.clearPageUTEvent(pageObj);
        SpmTrackIntegrator.getInstance().pageOnDestroy(pageKey);
        LTrackerListenerMgr.instance.onPageDestroy(pageObj);
    }

    /**
     * A non-null map passed in is changed in place. It is sent as a 2006 event with spmAndArg1 as
     * page name, and customAdvanceWithPage then adds the container page spm.
     */
    public static void popAppear(Object pageObj, String spmAndArg1, Map<String, String> map) {
        if (null == map) {
            map = new HashMap<>();
        }

        map.put("_LTRACKER_DEFAULT_CONF_ISPOPUP_", "1");
        map.put(KEY_UT_SPM_CNT, spmAndArg1);
        customAdvance("2006", spmAndArg1, "", "", "", map);
        if (Logger.isDebug()) {
            Map<String, String> logMsg = new HashMap<>();
            logMsg.put("page", SpmUtils.getObjectKey(pageObj));
            logMsg.put("pageSpm", spmAndArg1);
            Logger.i("popAppear", LTrackerUtils.mergeMap(logMsg, map));
        }
    }

    /**
     * Forces a complete page view at once: the page is marked not to be skipped, its properties
     * are set, a resume logs the start and a pause logs the end, and then it is marked
     * disappeared.
     */
    public static void immediatelyPV(Object obj, String spm, Map<String, String> params) {
        LTrackerPageHelper.pageAppearDonotSkip(obj);
        updatePageProperties(obj, params);
        onPageResume(obj, spm);
        onPagePause(obj, spm);
        LTrackerPageHelper.pageDisAppear(obj);
    }

    public static void turnOffAutoPageTrack() {
        SpmTrackIntegrator.getInstance().turnOffAutoPageTrack();
        Logger.i("turnOffAutoPageTrack");
    }

    /**
     * Joins the page spm, the device utdid and the current millis converted by SpmUtils.c10to64
     * with "__" separators and a trailing "_".
     */
    public static String createPageId(String pageSpmId) {
        String pageId = pageSpmId + "__" + SpmUtils.getUtdid(getApplication()) + "__" + SpmUtils.c10to64(System.currentTimeMillis()) + "_";
        Logger.i("createPageId", "pageSpm", pageSpmId, pageId, pageId);
        return pageId;
    }

    /**
     * Besides storing the params in TrackerHelper, copies them into the top page's properties when
     * the page spm derived from that page's spm-cnt equals spmApdc.
     */
    public static void updateGlobalParams(String spmApdc, Map<String, String> attributes) {
        TrackerHelper.instance.updateGlobalParams(spmApdc, attributes);
        Object currentPage = getTopPage();
        Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(currentPage);
        if (pageProperties != null && StringUtils.isNotBlank(pageProperties.get(KEY_UT_SPM_CNT)) && SpmUtils.getPageSpmBySpmId(pageProperties.get(KEY_UT_SPM_CNT), false).equals(spmApdc)) {
            updatePageProperties(currentPage, attributes);
        }
        if (Logger.isDebug()) {
            Map<String, String> logMsg = new HashMap<>();
            logMsg.put("spm", spmApdc);
            Logger.i("updateGlobalParams", LTrackerUtils.mergeMap(logMsg, attributes));
        }
    }

    public static Map<String, String> getGlobalParams(String pageSpmAdc) {
        return TrackerHelper.instance.getGlobalParams(pageSpmAdc);
    }

    public static Map<String, String> getGlobalParamsMerged(String pageSpmAdc) {
        return TrackerHelper.instance.getGlobalParamsMerged(pageSpmAdc);
    }

    /**
     * Same copy rule as updateGlobalParams, applied to the given page rather than the top page.
     */
    public static void updatePageGlobalParams(Object context, String pageSpmAdc, Map<String, String> attributes) {
        TrackerHelper.instance.updatePageGlobalParams(context, pageSpmAdc, attributes);
        Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(context);
        if (pageProperties != null && StringUtils.isNotBlank(pageProperties.get(KEY_UT_SPM_CNT)) && SpmUtils.getPageSpmBySpmId(pageProperties.get(KEY_UT_SPM_CNT), false).equals(pageSpmAdc)) {
            updatePageProperties(context, attributes);
        }
        if (Logger.isDebug()) {
            Map<String, String> logMsg = new HashMap<>();
            logMsg.put("page", SpmUtils.getObjectKey(ViewUtils.convertPageObject(context)));
            logMsg.put("pageSpm", pageSpmAdc);
            Logger.i("updatePageGlobalParams", LTrackerUtils.mergeMap(logMsg, attributes));
        }
    }

    public static Map<String, String> getPageGlobalParams(Object context, String pageSpmAdc) {
        return TrackerHelper.instance.getPageGlobalParams(context, pageSpmAdc);
    }

    public static void clearPageGlobalParams(Object context, String pageSpmAdc) {
        TrackerHelper.instance.clearPageGlobalParams(context, pageSpmAdc);
        Logger.i("clearPageGlobalParams", "page", context, "pageSpm", pageSpmAdc);
    }

    /**
     * Stores pv data with PageMonitorHelper and copies it into the page properties when the page
     * spm taken from spm-cnt matches pageSpmAdc.
     */
    public static void updatePvData(Object pageObj, String pageSpmAdc, Map<String, String> attributes) {
        PageMonitorHelper.inst.updatePvdata(pageObj, pageSpmAdc, attributes);
        Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(pageObj);
        if (pageProperties != null && StringUtils.isNotBlank(pageProperties.get(KEY_UT_SPM_CNT)) && SpmUtils.getPageSpmBySpmId(pageProperties.get(KEY_UT_SPM_CNT), false).equals(pageSpmAdc)) {
            updatePageProperties(pageObj, attributes);
        }
        if (Logger.isDebug()) {
            Map<String, String> logMsg = new HashMap<>();
            logMsg.put("page", SpmUtils.getObjectKey(ViewUtils.convertPageObject(pageObj)));
            logMsg.put("pageSpm", pageSpmAdc);
            Logger.i("updatePvdata", LTrackerUtils.mergeMap(logMsg, attributes));
        }
    }

    public static void clearPvData(Object pageObj, String pageSpmAdc) {
        PageMonitorHelper.inst.clearPvData(pageObj, pageSpmAdc);
        Logger.i("clearPvData", "page", pageObj, "pageSpm", pageSpmAdc);
    }

    /**
     * Each call rebuilds the list: the three reserved SDK keys always come first, and a new custom
     * list replaces the previous one; null or empty leaves only the reserved keys.
     */
    public static void setBlackParamList(List<String> customBlackParamList) {
        blackParamList.clear();
        // 不允许业务方传值
        blackParamList.add(INSTANT_PATCH_VERSION_KEY);
        blackParamList.add(KEY_UT_LTRACKER_SDK_VERSION);
        blackParamList.add(KEY_UT_LTRACKER_LOG_IDENTITY);
        if (customBlackParamList != null && !customBlackParamList.isEmpty()) {
            blackParamList.addAll(customBlackParamList);
        }
    }

    /**
     * Sends a click hit built from the page-aware params and then queues the click spm and
     * filtered params as source data for the next page.
     */
    public static void trackClickWithPage(Object pageContext, String clickSpmAdc, Map<String, String> attributes) {
        pageContext = ViewUtils.convertPageObject(pageContext);
        if (Logger.isDebug()) {
            Logger.i("trackClick start", "pageKey", SpmUtils.getObjectKey(pageContext));
            Logger.i("trackClick start", "spm", clickSpmAdc);
            Logger.i("trackClick start", attributes);
        }
        // checkPageSpm may rewrite the spm using the page, and the page name and arg1 are then
        // derived from the rewritten value.
        clickSpmAdc = SpmUtils.checkPageSpm(pageContext, clickSpmAdc);
        String clickPageSpmCnt = SpmUtils.getPageSpmBySpmId(clickSpmAdc);
        String clickAdc = SpmUtils.getSpmabcBySpmId(clickSpmAdc);

        // Clicks count as non-exposure and their JSON values are not force-encoded.
        Map<String, String> attributesWithPage = appendParamsWithPage(pageContext, clickSpmAdc, attributes, false, false, clickAdc);

        if (attributesWithPage.containsKey(KEY_UT_PAGENAME)) {
            if (StringUtils.isNotBlank(attributesWithPage.get(KEY_UT_PAGENAME))) {
                clickPageSpmCnt = attributesWithPage.get(KEY_UT_PAGENAME);
            }
            attributesWithPage.remove(KEY_UT_PAGENAME);
        }
        if (attributesWithPage.containsKey(KEY_UT_ARG1)) {
            if (StringUtils.isNotBlank(attributesWithPage.get(KEY_UT_ARG1))) {
                clickAdc = attributesWithPage.get(KEY_UT_ARG1);
            }
            attributesWithPage.remove(KEY_UT_ARG1);
        }
        // Added after filtering, so the trace id and torch data skip the comma and JSON checks in
        // filterParams.
        attributesWithPage.put("opentraceid", OpenTrace.getOpenTraceId());
        attributesWithPage = TorchPass.inst.appendTorchPass(pageContext, attributesWithPage);

        UTHitBuilders.UTControlHitBuilder controlHitBuilder = new UTHitBuilders.UTControlHitBuilder(clickPageSpmCnt, clickAdc);
        controlHitBuilder.setProperties(attributesWithPage);
        UTAnalytics.getInstance().getDefaultTracker().send(controlHitBuilder.build());
        // This runs after the hit is sent because filterBaseParams removes keys from attributesWithPage
        // in place, so the sent properties stay complete. The debug log below then shows the
        // reduced map.
        setNextPageSourceParams(clickSpmAdc, attributesWithPage);

        // pageKey is added to the map only for the debug log, after the hit has gone out.
        if (Logger.isDebug()) {
            attributesWithPage.put("pageKey", SpmUtils.getObjectKey(pageContext));
            Logger.i("trackClick end", attributesWithPage);
        }
    }

    /**
     * The page is found from the view, or the top page when none is found.
     */
    public static void trackClick(View rootView, String clickSpmAdc, Map<String, String> attributes) {
        trackClickWithPage(getPageObjectByView(rootView),
                clickSpmAdc, attributes);
    }

    public static void trackExpo(View rootView, String arg1, Map<String, String> attributes) {
        trackExpo(rootView, arg1, attributes, false);
    }

    /**
     * Sends an exposure either through ExpoManager or directly as event 2201, and then tags the
     * view with the final spm and params.
     */
    public static void trackExpo(View rootView, String arg1, Map<String, String> attributes, boolean useExpoManager) {
        if (Logger.isDebug()) {
            Logger.i("trackExpo start", "viewKey", SpmUtils.getObjectKey(rootView));
            Logger.i("trackExpo start", "spm", arg1);
            Logger.i("trackExpo start", attributes);
        }

        View rootView2 = rootView;
        // checkPageSpm gets the traversed page context directly, without the top-page fallback
        // that appendParams applies through getPageObjectByView.
        String arg12 = SpmUtils.checkPageSpm(ViewUtils.traversePageContext(rootView2), arg1);
        String pageName = SpmUtils.getPageSpmBySpmId(arg12);
        String arg13 = SpmUtils.getSpmabcBySpmId(arg12);

        Map<String, String> attributes2 = appendParams(rootView2, arg12, attributes, true, arg13);
        if (attributes2.containsKey(KEY_UT_PAGENAME)) {
            if (StringUtils.isNotBlank((String) attributes2.get(KEY_UT_PAGENAME))) {
                pageName = (String) attributes2.get(KEY_UT_PAGENAME);
            }
            attributes2.remove(KEY_UT_PAGENAME);
        }
        if (attributes2.containsKey(KEY_UT_ARG1)) {
            if (StringUtils.isNotBlank((String) attributes2.get(KEY_UT_ARG1))) {
                arg13 = (String) attributes2.get(KEY_UT_ARG1);
            }
            attributes2.remove(KEY_UT_ARG1);
        }

        if (useExpoManager) {
            ExpoManager.instance().trackExpo(rootView2, pageName, arg13, attributes2);
        } else {
            // 2201 is the event id used for exposures here, with empty arg2 and arg3.
            UTOriginalCustomHitBuilder expoHitBuilder = new UTOriginalCustomHitBuilder(pageName, 2201, arg13, "", "", attributes2);
            UTAnalytics.getInstance().getDefaultTracker().send(expoHitBuilder.build());
        }
        TrackerHelper.instance.setViewTag(rootView2, arg12, attributes2, false);
        Logger.i("trackExpo end", attributes2);
    }

    /**
     * attributes must be non-null, since containsKey is called on it directly; a KEY_UT_PAGENAME
     * entry is taken out of the caller's map and becomes the page name.
     */
    public static void trackEvent(String eventId, long durationMs, Map<String, String> attributes) {
        Logger.i("trackEvent start", "eventName", eventId);
        Logger.i("trackEvent start", attributes);
        String pageName = "";
        if (attributes.containsKey(KEY_UT_PAGENAME)) {
            pageName = (String) attributes.get(KEY_UT_PAGENAME);
            attributes.remove(KEY_UT_PAGENAME);
        }
        // A null view makes appendParams resolve the page through getPageObjectByView, and eventId
        // serves as spmabc.
        Map<String, String> attributes2 = appendParams(null, "", attributes, false, eventId);
        // With the switch on, the event becomes a 19999 custom event with eventId as arg1;
        // otherwise it goes to commitUTCustomHit.
        if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_19999_track")) {
            customAdvance("19999", pageName, eventId, "", "", attributes2);
        } else {
            commitUTCustomHit(eventId, pageName, durationMs, attributes2);
        }
        Logger.i("trackEvent end", attributes2);
    }

    /**
     * Checks the same switch again, so direct callers are also routed to 19999 when it is on; only
     * with it off is a UT custom hit with page and duration sent.
     */
    @Deprecated
    public static void commitUTCustomHit(String eventId, String pageName, long durationMs, Map<String, String> attributes) {
        // 开关打开时，合并至advanceEvent下处理
        if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_19999_track")) {
            customAdvance("19999", pageName, eventId, "", "", attributes);
            return;
        }
        UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder(eventId);
        hitBuilder.setEventPage(pageName);
        hitBuilder.setDurationOnEvent(durationMs);
        hitBuilder.setProperties(attributes);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }

    public static void setExpoTag(View rootView, String expoSpm, Map<String, String> attributes) {
        setExpoTagInternal(rootView, expoSpm, attributes, false);
    }

    public static void setExpoTagForDialog(View rootView, String expoSpm, Map<String, String> attributes) {
        setExpoTagInternal(rootView, expoSpm, attributes, true);
    }

    /**
     * Registers a view for exposure with UT and TrackerHelper; forDialog is passed through only to
     * setViewTag.
     */
    private static void setExpoTagInternal(View rootView, String expoSpm, Map<String, String> attributes, boolean forDialog) {
        if (Logger.isDebug()) {
            Logger.i("setExpoTag start", "viewKey", SpmUtils.getObjectKey(rootView));
            Logger.i("setExpoTag start", "spm", expoSpm);
            Logger.i("setExpoTag start", attributes);
        }
        String checkSpm = SpmUtils.checkPageSpm(getPageObjectByView(rootView), expoSpm);
        String spmabc = SpmUtils.getSpmabcBySpmId(checkSpm);
        Map<String, String> attributes2 = appendParams(rootView, checkSpm, attributes, true, spmabc);
        // Only the arg1 override is consumed here; a KEY_UT_PAGENAME entry stays in the attributes
        // that are registered.
        if (attributes2.containsKey(KEY_UT_ARG1)) {
            if (StringUtils.isNotBlank((String) attributes2.get(KEY_UT_ARG1))) {
                spmabc = (String) attributes2.get(KEY_UT_ARG1);
            }
            attributes2.remove(KEY_UT_ARG1);
        }
        String expoViewId;
        // The view id joins spm and view hash code, e.g. "a.b.c.d" and 12345 give "a.b.c.d.12345",
        // or "a.b.c.d.12345._ltracker_iscache" when iscache is "1"; a null view uses the spm
        // alone.
        if (rootView != null) {
            expoViewId = checkSpm + "." + rootView.hashCode();
            if ("1".equals(attributes2.get(KEY_LTRACKER_ISCACHE))) {
                expoViewId = expoViewId + "." + KEY_LTRACKER_ISCACHE;
            }
        } else {
            expoViewId = checkSpm;
        }
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(rootView, spmabc, expoViewId, attributes2);
        if (rootView instanceof ViewGroup) {
            ExposureUtils.setViewGroupTagForExposureView(rootView);
        }
        TrackerHelper.instance.setViewTag(rootView, checkSpm, attributes2, forDialog);
        Logger.i("setExpoTag end", attributes2);
    }

    public static void setExposureSpmCD(View rootView, String spm, String cd) {
        UTAnalytics.getInstance().getDefaultTracker().setExposureSpmCD(rootView, spm, cd);
    }

    /**
     * Returns false only when eventType is not an integer; otherwise the hit is sent and true is
     * returned. attributes must be non-null.
     */
    public static boolean customAdvanceWithPage(Object pageContext, String eventType, String pageName, String arg1, String arg2, String arg3, Map<String, String> attributes) {
        String spm = arg1;
        if (Logger.isDebug()) {
            Map<String, String> logMsg = new HashMap<>();
            logMsg.put("eventId", eventType);
            logMsg.put("page", pageName);
            logMsg.put("arg1", arg1);
            logMsg.put("arg2", arg2);
            logMsg.put("arg3", arg3);
            Logger.i("customAdvance start", LTrackerUtils.mergeMap(logMsg, attributes));
        }

        int eventId = 0;
        try {
            eventId = Integer.parseInt(eventType);
        } catch (NumberFormatException e) {
            Logger.e("customAdvance error", "NumberFormatException", e.toString());
            return false;
        }

        Map<String, String> gokeyMap = null;
        if (attributes.containsKey(KEY_UT_GOKEY) && StringUtils.isNotBlank((String) attributes.get(KEY_UT_GOKEY))) {
            gokeyMap = GokeyHelper.gokeyStr2Map((String) attributes.get(KEY_UT_GOKEY));
        }
        // An spm in attributes wins over one in gokey, and either replaces arg1 as the spm used
        // for params; arg1 itself is still sent unchanged.
        String paramSpm = getParamValue("spm", attributes, gokeyMap);
        if (!StringUtils.isBlank(paramSpm)) {
            spm = paramSpm;
        }

        // With no page given the top page is used, so customAdvance reports against the front
        // page.
        Object pageContext2 = pageContext == null ? getTopPage() : ViewUtils.convertPageObject(pageContext);
        // Only event 2201 is treated as an exposure, which filters over-size page global params;
        // arg1 serves as spmabc.
        Map<String, String> attributes2 = appendParamsWithPage(pageContext2, spm, attributes, "2201".equals(eventType), false, arg1);
        String topPageSpm = getPageSpm(pageContext2);
        // Popup events record the spm of the page that contains them.
        if ("2006".equals(eventType)) { //弹窗
            attributes2.put("containerPageSpm", topPageSpm);
        }
        // Events 2101 carry the open trace id and torch data, like clicks.
        if ("2101".equals(eventType)) { //跳出
            attributes2.put("opentraceid", OpenTrace.getOpenTraceId());
            attributes2 = TorchPass.inst.appendTorchPass(pageContext2, attributes2);
        }

        UTOriginalCustomHitBuilder hitBuilder = new UTOriginalCustomHitBuilder(pageName, eventId, arg1, arg2, arg3, attributes2);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());

        // Runs after send; filterBaseParams may strip keys from attributes2, so the sent hit keeps
        // them and only the end log shows the reduced map.
        if ("2101".equals(eventType) && StringUtils.isNotBlank(spm)) {
            //setNextPageSourceParams supports "2101" only
            setNextPageSourceParams(spm, attributes2);
        }
        Logger.i("customAdvance end", attributes2);
        return true;
    }

    public static boolean customAdvance(String eventId, String pageName, String arg1, String arg2, String arg3, Map<String, String> attributes) {
        return customAdvanceWithPage(null, eventId, pageName, arg1, arg2, arg3, attributes);
    }

    /**
     * Same as the six-argument overload with needEncode false.
     */
    static Map<String, String> appendParams(View rootView, String spm, Map<String, String> attributes, boolean expoView, String spmabc) {
        return appendParams(rootView, spm, attributes, expoView, false, spmabc);
    }

    /**
     * 基于GlobalParams -> appendData 拼装上报参数
     *
     * @param pageContext
     * @param spm
     * @param attributes
     * @param expoView
     * @param needEncode
     * @param spmabc
     * @return
     */
    public static Map<String, String> appendParamsWithPage(Object pageContext, String spm, Map<String, String> attributes, boolean expoView, boolean needEncode, String spmabc) {
        // Works on a copy, so this method adds nothing to the caller's map.
        Map<String, String> paramsTmp = new HashMap<>();
        if (attributes != null && !attributes.isEmpty()) {
            paramsTmp.putAll(attributes);
        }

        Map<String, String> append_params;
        normalizeEntityType(paramsTmp);
        Map<String, String> gmap = null;
        if (paramsTmp.containsKey(KEY_UT_GOKEY) && StringUtils.isNotBlank((String) paramsTmp.get(KEY_UT_GOKEY))) {
            gmap = GokeyHelper.gokeyStr2Map((String) paramsTmp.get(KEY_UT_GOKEY));
        }
        // Bizcode comes from alsc_bizcode in params or gokey, then from kb_bizcode, and is
        // otherwise "hostapp"; e.g. only kb_bizcode "x" gives alsc_bizcode "x".
        String bizCode = getParamValue(KEY_UT_ALSC_BIZCODE, paramsTmp, gmap);
        if (StringUtils.isBlank(bizCode)) {
            String kb_bizcode = getParamValue("kb_bizcode", paramsTmp, gmap);
            if (StringUtils.isNotBlank(kb_bizcode)) {
                // Removes only a params entry; a kb_bizcode found solely in gokey stays there.
                paramsTmp.remove("kb_bizcode");
                bizCode = kb_bizcode;
            }
        }
        paramsTmp.put(KEY_UT_ALSC_BIZCODE, StringUtils.isBlank(bizCode) ? DEFAULT_BIZCODE : bizCode);

        //页面的 pvId
        String pageId = TrackerHelper.instance.getPageId(pageContext);
        // A non-blank alsc_pvid from the caller wins; the page's id fills it only when absent or
        // blank. The create id and top pvid below follow the same rule.
        if (StringUtils.isNotBlank(pageId) && (!paramsTmp.containsKey(KEY_UT_ALSC_PVID) || StringUtils.isBlank((String) paramsTmp.get(KEY_UT_ALSC_PVID)))) {
            paramsTmp.put(KEY_UT_ALSC_PVID, pageId);
        }
        //页面的 createId
        String pageCreateId = TrackerHelper.instance.getPageCreateId(pageContext);
        if (StringUtils.isNotBlank(pageCreateId) && (!paramsTmp.containsKey(KEY_UT_ALSC_PAGE_CREATEID) || StringUtils.isBlank(paramsTmp.get(KEY_UT_ALSC_PAGE_CREATEID)))) {
            paramsTmp.put(KEY_UT_ALSC_PAGE_CREATEID, pageCreateId);
        }
        //前台页面的 pvId
        String topPvId = TrackerHelper.instance.getPageId(getTopPage());
        if (StringUtils.isNotBlank(topPvId) && (!paramsTmp.containsKey(KEY_UT_ALSC_TOP_PVID) || StringUtils.isBlank(paramsTmp.get(KEY_UT_ALSC_TOP_PVID)))) {
            paramsTmp.put(KEY_UT_ALSC_TOP_PVID, topPvId);
        }
        String pageSpm = TrackerHelper.instance.getPageSpmUrl(pageContext);
        // Unlike the ids above, the page's spm-url overwrites any caller value.
        if (StringUtils.isNotBlank(pageSpm)) {
            paramsTmp.put(KEY_UT_SPM_URL, pageSpm);
        }

        Map<String, String> gp = TrackerHelper.instance.getPageGlobalParams(pageContext, SpmUtils.getPageSpmBySpmId(spm));
        if (gp != null && !gp.isEmpty()) {
            // Exposure params drop page global keys judged over-size by fliterOverSizeKeys; other
            // events merge them whole.
            paramsTmp = LTrackerUtils.mergeMap(paramsTmp, expoView ? LTrackerUtils.fliterOverSizeKeys(gp) : gp);
        }
        Map<String, String> gp2 = TrackerHelper.instance.getGlobalParamsMerged(spm);
        if (gp2 != null && !gp2.isEmpty()) {
            paramsTmp = LTrackerUtils.mergeMap(paramsTmp, gp2);
        }
        // The resolved spm always replaces a caller's spm entry, and both record times are taken
        // at assembly time.
        if (StringUtils.isNotBlank(spm)) {
            paramsTmp.put(KEY_UT_SPM, spm);
        }
        paramsTmp.put(KEY_RECORD_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        paramsTmp.put(KEY_RECORD_UPTIME, String.valueOf(SystemClock.uptimeMillis()));

        // JS-origin logs get their gokey flattened into the map by GokeyHelper; others pass
        // through unchanged.
        if (isJsLogParams(paramsTmp)) {
            append_params = GokeyHelper.flatGokey(paramsTmp, gmap, spmabc);
        } else {
            append_params = paramsTmp;
        }

        append_params = filterParams(append_params, needEncode);
        // Written after filterParams, which would have moved a caller's copy of these reserved
        // keys under CONFLICT_PREFIX, so these SDK values always win.
        append_params.put(KEY_UT_LTRACKER_SDK_VERSION, BuildInfo.getInstance().getSDKVersion());
        append_params.put(KEY_UT_LTRACKER_LOG_IDENTITY, LogIdentity.getLogId());

        return append_params;
    }

    public static Map<String, String> appendParams(View rootView, String spm, Map<String, String> attributes, boolean expoView, boolean needEncode, String spmabc) {
        return appendParamsWithPage(getPageObjectByView(rootView), spm, attributes, expoView, needEncode, spmabc);
    }

    /**
     * Builds JSON with afid from the global property and the page's pvid (top page when null) and
     * returns it URL-encoded, or "" when neither is set.
     */
    public static String getTrafficSrc(Object pageContext) {
        JSONObject jsonObject = new JSONObject();
        String afid = getGlobalProperty(AFC_ID_KEY);
        if (StringUtils.isNotBlank(afid)) {
            jsonObject.put("afid", afid);
        }
        String pvId = getPageId(pageContext == null ? getTopPage() : pageContext);
        if (StringUtils.isNotBlank(pvId)) {
            jsonObject.put("pvid", pvId);
        }
        String trafficSrc = !jsonObject.isEmpty() ? LTrackerUtils.urlEncode(jsonObject.toJSONString()) : "";
        Logger.i("getTrafficSrc", "trafficSrc", trafficSrc);
        return trafficSrc;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Queues arg1 as the next page's spm-url and the filtered params as URL-encoded JSON source
     * params; they reach UT when the current page pauses.
     */
    private static void setNextPageSourceParams(String arg1, Map<String, String> attributes) {
        if (StringUtils.isNotBlank(arg1)) {
            updateNextPageProperties(Collections.singletonMap(KEY_UT_SPM_URL, arg1));
        }
        TorchPass.inst.updateTorchPassToNext(attributes);
        updateNextPageProperties(Collections.singletonMap(KEY_UT_SOURCE_PARAMS,
                LTrackerUtils.urlEncode(LTrackerUtils.map2json(filterBaseParams(attributes)).toJSONString())));
    }

    /**
     * Removes the source-params and torch keys from the given map in place; for JS logs returns a
     * new map holding only non-blank base keys, otherwise the trimmed original.
     */
    private static Map<String, String> filterBaseParams(Map<String, String> params) {
        if (params != null) {
            params.remove(KEY_UT_SOURCE_PARAMS);
            params.remove("_LTRACKER_TORCH_PASS_"); //JS navParam
        }

        //只有js会上报base参数，故js log从上报参数中进行过滤
        if (isJsLogParams(params)) {
            Map<String, String> result = new HashMap<>();
            // e.g. for a JS log with spm "a.b.c.d" and a custom "foo", only spm and other base
            // keys survive.
            for (String key : baseParamKeys) {
                if (StringUtils.isNotBlank(key) && params.containsKey(key) && StringUtils.isNotBlank(params.get(key))) {
                    result.put(key, params.get(key));
                }
            }
            return result;
        }
        return params;
    }

    /**
     * True only when gokey parses to a non-empty map with _ish5 equal to "1" or iskbtiny equal to
     * "YES"; null, empty or no gokey gives false.
     */
    private static boolean isJsLogParams(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            Map<String, String> gmap = null;
            if (params.containsKey(KEY_UT_GOKEY) && StringUtils.isNotBlank((String) params.get(KEY_UT_GOKEY))) {
                gmap = GokeyHelper.gokeyStr2Map((String) params.get(KEY_UT_GOKEY));
            }
            if (gmap != null && !gmap.isEmpty()) {
                boolean result = "1".equals(gmap.get("_ish5")) || "YES".equals(gmap.get("iskbtiny"));
                Logger.i("isJsLog", "result", result);
                return result;
            }
        }
        return false;
    }

    /**
     * 逻辑顺序拿取参数，先拿params，再拿gmap
     * @param key
     * @param params
     * @param gmap
     * @return
     */
    private static String getParamValue(String key, Map<String, String> params, Map<String, String> gmap) {
        // Returns the params value when it is non-blank, otherwise the gokey value, which is null
        // when gokey lacks the key; "" comes back for null params, a blank key or no gokey, so
        // callers test with isBlank.
        if (params != null && StringUtils.isNotBlank(key)) {
            if (params.containsKey(key) && StringUtils.isNotBlank(((String) params.get(key)))) {
                return (String) params.get(key);
            } else if (gmap != null && !gmap.isEmpty()) {
                return (String) gmap.get(key);
            }
        }
        return "";
    }

    /**
     * Rewrites every value through filterParamValue, renames black-listed keys and attaches
     * monitor entries; the map is changed in place and returned.
     */
    private static Map<String, String> filterParams(Map<String, String> params, boolean needEncode) {
        if (params != null && !params.isEmpty()) {
            JSONArray main_monitorJson = new JSONArray();
            List<String> blackParams = new ArrayList<>();
            for (String key : params.keySet()) {
                if (StringUtils.isNotBlank(key)) {
                    JSONObject filterObj = filterParamValue(key, params.get(key), needEncode);
                    // Only values of existing keys change inside the loop; removals and new keys
                    // wait until the loop ends.
                    params.put(key, filterObj.getString(FILTER_SOURCE_VALUE_KEY));
                    JSONArray filter_err_json = filterObj.getJSONArray(FILTER_ERROR_KEY_NAME);
                    if (filter_err_json != null && !filter_err_json.isEmpty()) {
                        main_monitorJson.addAll(filter_err_json);
                    }

                    if (blackParamList.contains(key)) {
                        main_monitorJson.add(buildMonitorEntry("PARAMS__ERROR__BaseParamsConflict", key));
                        blackParams.add(key);
                    }
                }
            }

            // A black-listed key is removed and its value moved under CONFLICT_PREFIX; a blank
            // value is dropped entirely.
            if (CollectionsUtils.isNotEmpty(blackParams)) {
                for (String blackParamKey : blackParams) {
                    String blackValue = params.get(blackParamKey);
                    params.remove(blackParamKey);
                    if (StringUtils.isNotBlank(blackValue)) {
                        params.put(CONFLICT_PREFIX + blackParamKey, blackValue);
                    }
                }
            }

            // All collected entries go into one URL-encoded JSON array under the monitor key.
            if (!main_monitorJson.isEmpty()) {
                params.put(KEY_UT_LTRACKER_LOG_MONITOR, LTrackerUtils.urlEncode(main_monitorJson.toJSONString()));
            }
        }
        return params;
    }

    /**
     * Returns the value to send plus any monitor entries; a blank value comes back unchanged with
     * no error array.
     */
    private static JSONObject filterParamValue(String key, String value, boolean needEncode) {
        JSONObject filterObj = new JSONObject();
        filterObj.put(FILTER_SOURCE_VALUE_KEY, value);
        if (StringUtils.isBlank(value)) {
            return filterObj;
        }

        JSONArray errorJson = new JSONArray();
        if (value.length() > maxParamLength) {
            errorJson.add(buildMonitorEntry("PARAMS__WARNING__toolargeParam", key));
        }

        // JSON values are URL-encoded when needEncode is set or the key is not on the supported
        // list; supported keys stay raw but add an isJsonValue entry.
        if (LTrackerUtils.isJson(value)) {
            if (needEncode || !UTMonitorSwitcher.getSupportJsonList().contains(key)) {
                String json_encode = LTrackerUtils.urlEncode(value);
                filterObj.put(FILTER_SOURCE_VALUE_KEY, json_encode);
                Logger.w("filterChar value has been encoded", "srcKey", key, "defaultEncodeJson", needEncode, "encodedValue", json_encode);
            } else {
                errorJson.add(buildMonitorEntry("PARAMS__ERROR__isJsonValue", key));
                filterObj.put(FILTER_ERROR_KEY_NAME, errorJson);
            }
            return filterObj;
        }

        // Commas are replaced by spaces, so "a,b" is sent as "a b" with a hasComma entry.
        if (value.contains(",")) {
            errorJson.add(buildMonitorEntry("PARAMS__ERROR__hasComma", key));
            Logger.w("filterChar comma has been replaced", "srcKey", key, "srcValue", value);
        }

        filterObj.put(FILTER_ERROR_KEY_NAME, errorJson);
        filterObj.put(FILTER_SOURCE_VALUE_KEY, value.replace(",", " "));
        return filterObj;
    }

    public static String getPageId(Object pageContext) {
        return TrackerHelper.instance.getPageId(pageContext);
    }

    public static Object getTopPage() {
        return SpmTrackIntegrator.getInstance().getTopPage();
    }

    public static String getPageSpm(Object pageContext) {
        return TrackerHelper.instance.getPageSpm(pageContext);
    }

    public static String getPageName(Object pageObj) {
        return TrackerHelper.instance.getPageName(pageObj);
    }

    /**
     * 修改命名
     *
     * @param pageContext
     * @param pageName
     */
    public static void updatePageName(Object pageContext, String pageName) {
        // Both page helpers are renamed so that LTrackerPageHelper and TrackerHelper agree.
        LTrackerPageHelper.updatePageName(pageContext, pageName);
        TrackerHelper.instance.updatePageName(pageContext, pageName);

        if (Logger.isDebug()) {
            Logger.i("updatePageName", "page", ViewUtils.convertPageObject(pageContext), "pageName", pageName);
        }
    }

    /**
     * Applies to the current top page.
     */
    public static boolean updatePageProperties(Map<String, String> properties) {
        Logger.i("updatePageProperties", properties);
        return updatePageProperties(getTopPage(), properties);
    }

    /**
     * Always returns true; the result does not reflect what TrackerHelper did.
     */
    public static boolean updatePageProperties(Object pageObj, Map<String, String> properties) {
        TrackerHelper.instance.updatePageProperties(pageObj, properties);
        return true;
    }

    public static Map<String, String> getPageProperties(Object pageObj) {
        return TrackerHelper.instance.getPageProperties(pageObj);
    }

    /**
     * Later calls overwrite earlier values for the same key; nothing is sent until
     * flushNextPageProperties runs on the next pause.
     */
    public static void updateNextPageProperties(Map<String, String> properties) {
        Logger.i("updateNextPageProperties", properties);
        nextPageProperties.putAll(properties);
    }

    /**
     * Failures from the SDK are swallowed, so a property that was not set gives no signal.
     */
    public static void updateGlobalProperty(String key, String value) {
        try {
            UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(key, value);
        } catch (Throwable th) {
        }
    }

    public static String getGlobalProperty(String key) {
        return UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty(key);
    }

    public static void removeGlobalProperty(String key) {
        try {
            UTAnalytics.getInstance().getDefaultTracker().removeGlobalProperty(key);
        } catch (Throwable th) {
        }
    }

    /**
     * The queue is cleared only after UT accepts it; if the update throws, the entries stay for
     * the next pause.
     */
    private static void flushNextPageProperties() {
        if (CollectionsUtils.isNotEmpty(nextPageProperties)) {
            try {
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(nextPageProperties);
                nextPageProperties.clear();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * A value already stored in LTrackerSource wins; otherwise the page's own source params, or
     * "", are stored there so later resumes reuse them, and the result is written to the page
     * properties.
     */
    private static void updateSourceParams(Object pageObj, String pageSpm) {
        if (pageObj == null || StringUtils.isBlank(pageSpm)) {
            return;
        }
        String sourceParamsStrNew = LTrackerSource.inst.getLTrackerSourceParams(pageObj, pageSpm);
        if (sourceParamsStrNew == null) {
            String source = "";

            Map<String, String> prs = LTrackerPageHelper.getPageProperties(pageObj);
            if (CollectionsUtils.isNotEmpty(prs)) {
                if (prs.containsKey(KEY_UT_SOURCE_PARAMS) && StringUtils.isNotBlank(prs.get(KEY_UT_SOURCE_PARAMS))) {
                    source = prs.get(KEY_UT_SOURCE_PARAMS);
                }
            }

            if (!StringUtils.isNotBlank(source)) {
                source = "";
            }
            LTrackerSource.inst.updateLTrackerSourceParams(pageObj, pageSpm, source);
            sourceParamsStrNew = source;
        }
        Map<String, String> sourcePerm = Collections.singletonMap(KEY_UT_SOURCE_PARAMS,
                sourceParamsStrNew);
        updatePageProperties(pageObj, sourcePerm);
    }

    public static void refreshExpo() {
        Logger.i("refreshExpo");
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureData();
    }

    /**
     * Narrows the refresh to one recorded page, and the next overload to one view id within it.
     */
    public static void refreshExpo(String recordedPageName) {
        Logger.i("refreshExpo", "arg1", recordedPageName);
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureData(recordedPageName);
    }

    public static void refreshExpo(String recordedPageName, String tagId) {
        Logger.i("refreshExpo", "arg1", recordedPageName, "viewId", tagId);
        UTAnalytics.getInstance().getDefaultTracker().refreshExposureDataByViewId(recordedPageName, tagId);
    }

    /**
     * A null context leaves the permissions property untouched.
     */
    public static void updatePermissions(Context context) {
        if (context != null) {
            updateGlobalProperty("permissions", PermissionUtils.getPermissions(context));
        }
    }

    public static void startExpoTrack(Activity activity) {
        Logger.i("startExpoTrack", "activity", activity);
        UTTeamWork.getInstance().startExpoTrack(activity);
    }

    public static String getSessionId() {
        return SessionUpdate.instance.getSessionId();
    }

    /**
     * Fills entity_type only when it is missing or blank; is_shop "1" takes precedence over
     * is_item "1".
     */
    private static void normalizeEntityType(Map<String, String> paramsTmp) {
        if (!paramsTmp.containsKey("entity_type") || StringUtils.isBlank((String) paramsTmp.get("entity_type"))) {
            if ("1".equals(paramsTmp.get("is_shop"))) {
                paramsTmp.put("entity_type", "shop");
            } else if ("1".equals(paramsTmp.get("is_item"))) {
                paramsTmp.put("entity_type", "item");
            }
        }
    }

    /**
     * Falls back to the top page when no page is found from the view.
     */
    public static Object getPageObjectByView(View view) {
        Object pageObj = ViewUtils.traversePageContext(view);
        return pageObj == null ? getTopPage() : pageObj;
    }

    /**
     * Uses LTrackerThreadService.DEFAULT on first use.
     */
    public static LTrackerThreadService getThreadService() {
        if (null == threadService) {
            threadService = LTrackerThreadService.DEFAULT;
        }
        return threadService;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Each entry records the problem type and the offending param key.
     */
    private static JSONObject buildMonitorEntry(String type, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_ltracker_log_monitor_type", type);
        jsonObject.put("_ltracker_log_monitor_paramkey", value);
        return jsonObject;
    }
}
