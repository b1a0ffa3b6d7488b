/*
 * Keeps per-page tracking state for a single enum-singleton tracker, driven by page lifecycle
 * callbacks from activities and fragments. onPageCreate, onPageResume, onPageReady and onPagePause
 * set flags on the PageInfo that SpmTrackIntegrator resolves for each page, and they forward each
 * transition to LTrackerListenerMgr only once. Three concurrent maps hold launch parameters per
 * page object, global params per page-and-spm key, and global params per bare spm string.
 * onSaveInstanceState, onPageDestroy and onRestoreInstanceState work as a group so that
 * page-scoped params survive a page being recreated.
 */
package com.ralrolia.android.ltracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.UTMonitor.H5PageHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.ext.LTrackerView;
import com.ralrolia.android.ltracker.ext.TrackPageMng;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ralrolia.android.ltracker.plugin.LTrackerSource;
import com.ralrolia.android.ltracker.plugin.PageMonitorHelper;
import com.ralrolia.android.ltracker.utils.CollectionsUtils;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageHitHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The single constant `instance` is the only way in, so every caller shares the same caches below.
 */
public enum TrackerHelper {
    instance;
    private final String TAG = TrackerHelper.class.getSimpleName();
    public static String currentSpm;
    /**********pageParams*************/
    private final Map<String, TrackerParams> mTrackerParamsCache = new ConcurrentHashMap<>();
    /**
     * Keyed by SpmUtils.getPageKeyWithSpm(page, spm), so one page can hold separate param sets for
     * different spm values.
     */
    private final Map<String, Map<String ,String>> pageParamsForPageObject = new ConcurrentHashMap<>();
    /**
     * Keyed by the raw spm string alone, independent of any page object; read prefix by prefix in
     * getGlobalParamsMerged.
     */
    private final Map<String, Map<String ,String>> pageParamsForSpm = new ConcurrentHashMap<>();
    /**
     * Page keys written into a saved-state bundle; clearPageGlobalParams(String) skips these so
     * their params outlive the destroyed page until onRestoreInstanceState moves them.
     */
    private final Set<String> saveStateKeys = new CopyOnWriteArraySet<>();

    /**
     * Reads chInfo and laninfo before marking the page created, so the params are cached by the
     * time listeners see the page as created.
     */
    public void onPageCreate(Object page) {
        parseTrackerParam(page);
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.pageCreated = true;
        }
    }
    /**
     * A resume can arrive without a prior create, so the create step and its listener call run
     * first; the listener's resume event fires only when the page was not already resumed, which
     * keeps repeated resumes from firing it twice.
     */
    public void onPageResume(Object page) {
        if (!isPageCreated(page)) {
            onPageCreate(page);
            LTrackerListenerMgr.instance.onPageCreate(page);
        }
        if (!isPageResumed(page)) {
            LTrackerListenerMgr.instance.onPageResume(page);
        }
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.pageResumed = true;
            // The UT tracker's "spm-url" page property overwrites referSpm only when it is
            // non-blank, so an earlier value is kept otherwise.
            Map<String, String> pageProperties = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(page);
            if (pageProperties != null && StringUtils.isNotBlank(pageProperties.get("spm-url"))) {
                pageInfo.referSpm = pageProperties.get("spm-url");
            }
        }
        // Front pages are treated as ready as soon as they resume; other pages must call
        // onPageReady themselves.
        if (isFrontPage(page)) {
            onPageReady(page);
        }
    }

    /**
     * The page is normalised with convertPageObject first so the ready flag is stored on the same
     * PageInfo the other lifecycle methods use.
     */
    public void onPageReady(Object page0) {
        Object page = ViewUtils.convertPageObject(page0);
        if (!isPageReady(page)) {
            LTrackerListenerMgr.instance.onPageReady(page);
        }
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.pageReady = true;
        }
    }

    /**
     * Clearing both resumed and ready here lets the next onPageResume and onPageReady fire their
     * listener events again.
     */
    public void onPagePause(Object page) {
        if (isPageResumed(page)) {
            LTrackerListenerMgr.instance.onPagePause(page);
        }
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.pageResumed = false;
            pageInfo.pageReady = false;
        }
        // Only chInfo is cleared on pause; lanInfo stays cached until onPageDestroy removes the
        // whole entry.
        resetPageChInfo(page);
    }


    /**
     * Writes the page key and spm into the bundle only when the page has non-empty page-scoped
     * global params, and records the key in saveStateKeys so the params are not cleared when the
     * page is destroyed.
     */
    public void onSaveInstanceState(Object page0, Bundle outState) {
        SpmLogCator.debug("TrackerHelper", "onSaveInstanceState page:" + page0 + ";outState:" + outState);
        if (page0 == null) {
            return;
        }
        Object page = ViewUtils.convertPageObject(page0);
        String spm = getPageSpm(page);
        if (StringUtils.isNotBlank(spm)) {
            Map<String, String> pageGlobalParams = getPageGlobalParams(page, spm);
            if (pageGlobalParams != null && !pageGlobalParams.isEmpty()) {
                if (outState == null) {
                    outState = new Bundle();
                }
                // The key is built from the current page object and spm; onRestoreInstanceState
                // uses it to find the params the old object left behind.
                String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("TrackerHelper_PageKey"), pageKey);
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("TrackerHelper_PageSpm"), spm);
                saveStateKeys.add(pageKey);
            }
        }
    }
    /**
     * Moves params saved under the old page key onto the new page object: they are merged in under
     * the new page's key for the saved spm, then the old entry and its saveStateKeys mark are
     * removed.
     */
    public void onRestoreInstanceState(Object page, Bundle savedInstanceState) {
        SpmLogCator.debug("TrackerHelper", "onRestoreInstanceState page:" + page + ";outState:" + savedInstanceState);
        if (page == null || savedInstanceState == null) {
            return;
        }
        String pageKey = savedInstanceState.getString(LTrackerPageHelper.getSaveInstStateKey("TrackerHelper_PageKey"));
        if (StringUtils.isBlank(pageKey)) {
            return;
        }
        String spm = savedInstanceState.getString(LTrackerPageHelper.getSaveInstStateKey("TrackerHelper_PageSpm"));
        Map<String, String> pageGlobalParams = pageParamsForPageObject.get(pageKey);
        // Nothing is moved when the saved spm is blank or the old entry has been cleared or is
        // empty; the bundle keys are then ignored.
        if (StringUtils.isNotBlank(spm) && StringUtils.isNotBlank(pageKey) && pageGlobalParams != null && !pageGlobalParams.isEmpty()) {
            updatePageGlobalParams(ViewUtils.convertPageObject(page), spm, pageGlobalParams);
            pageParamsForPageObject.remove(pageKey);
            saveStateKeys.remove(pageKey);
        }
    }
    /**
     * Takes an object key rather than a page, and clears every cache tied to it: launch params,
     * page-scoped global params whose keys start with it, source params, H5 page state objects and
     * PV data.
     */
    public void onPageDestroy(String pageKey) {
        //trackerParamsCache
        removeTrackerParams(pageKey);
        //page global params
        clearPageGlobalParams(pageKey);
        //LTrackerSource
        LTrackerSource.inst.clearLTrackerSourceParams(pageKey);
        //H5
        H5PageHelper.clearPageStateObjects(pageKey);
        //PageMonitorHelper
        PageMonitorHelper.inst.clearPvData(pageKey);
    }

    /**********CH LANINFO******/
    private void parseTrackerParam(Object page) {
        // A null page is ignored; any exception while reading extras is logged and leaves the
        // cache unchanged.
        if (page == null) {
            return;
        }
        try {
            Intent intent = null;
            Bundle extras = null;
            if (ViewUtils.isActivityInstance(page)) {
                intent = ((Activity) page).getIntent();
                if (intent != null) {
                    extras = intent.getExtras();
                }
            } else if (page instanceof Fragment) {
                Bundle arguments = ((Fragment) page).getArguments();
                extras = arguments;
                if (arguments == null || TextUtils.isEmpty(arguments.getString("chInfo"))) {
                    // fall back to the host activity's intent extras
                    Activity activity = ((Fragment) page).getActivity();
                    if (activity != null) {
                        intent = activity.getIntent();
                        if (intent != null) {
                            extras = intent.getExtras();
                        }
                    }
                }
            }
            if (extras != null) {
                // The page's class loader is set on the bundle before reading from it, so
                // parcelled values of app classes in the extras can be unpacked.
                extras.setClassLoader(page.getClass().getClassLoader());
                TrackerParams trackerParams = new TrackerParams();
                trackerParams.chInfo = extras.getString("chInfo");
                trackerParams.lanInfo = extras.getString("laninfo");
                // Each parse replaces the previous entry for the page, so a fresh create
                // overwrites stale chInfo and lanInfo.
                mTrackerParamsCache.put(SpmUtils.getObjectKey(page), trackerParams);
            }
        } catch (Exception e) {
            SpmLogCator.warn(TAG, "parseTrackerParam exception:"+e.toString());
        }
    }
    private void resetPageChInfo(Object page) {
        TrackerParams params = mTrackerParamsCache.get(SpmUtils.getObjectKey(page));
        if (params != null) {
            params.chInfo = null;
        }
    }
    private void removeTrackerParams(String key) {
        mTrackerParamsCache.remove(key);
    }
    public TrackerParams getTrackerParams(Object page0) {
        Object page = ViewUtils.convertPageObject(page0);
        return mTrackerParamsCache.get(SpmUtils.getObjectKey(page));
    }
    /**
     * Returns "C_NULL" when the page has no PageInfo or no mini page id, unlike getPageId and
     * getPageCreateId, which fall back to an empty string.
     */
    @Deprecated
    public String getMiniPageId(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null && pageInfo.miniPageId != null ? pageInfo.miniPageId : "C_NULL";
    }
    public String getPageId(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null && pageInfo.pageId != null ? pageInfo.pageId : "";
    }
    public String getPageCreateId(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null && pageInfo.pageCreateId != null ? pageInfo.pageCreateId : "";
    }
    /**
     * Returns whatever spm the PageInfo holds, which may be null; an empty string means only that
     * no PageInfo was found.
     */
    public String getPageSpm(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return pageInfo.spm;
        }
        return "";
    }
    public String getPageName(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return pageInfo.pageName;
        }
        return "";
    }
    public void updatePageName(Object page, String pageName) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.pageName = pageName;
        }
    }
    /**
     * The three state checks return false for a page with no PageInfo, so an untracked page always
     * looks not created, not resumed and not ready.
     */
    public boolean isPageCreated(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null ? pageInfo.pageCreated : false;
    }
    public boolean isPageResumed(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null ? pageInfo.pageResumed : false;
    }
    public boolean isPageReady(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        return pageInfo != null ? pageInfo.pageReady : false;
    }
    /*******globalParams**********/
    public void updateGlobalParams(String spm, Map<String, String> params) {
        if (StringUtils.isNotBlank(spm)) {
            if (params != null && !params.isEmpty()) {
                Map<String, String> cacheData = pageParamsForSpm.get(spm);
                if (cacheData == null) {
                    cacheData = new ConcurrentHashMap<>();
                }
                Map<String, String> temp = LTrackerUtils.mergeMap(cacheData, params);
                pageParamsForSpm.put(spm, temp);
            } else {
                pageParamsForSpm.remove(spm);
            }
        }
    }
    /**
     * Returns null rather than an empty map when the spm has never been set, so callers can tell
     * "unset" from "set to nothing".
     */
    public Map<String, String> getGlobalParams(String spm) {
        if (pageParamsForSpm.containsKey(spm)) {
            return LTrackerUtils.copyLogMap(pageParamsForSpm.get(spm));
        }
        return null;
    }
    /**
     * Merges the params of each dot-separated prefix of the spm except the first segment; for
     * "a.b.c" it reads "a.b" then "a.b.c", and since putAll overwrites, a key set on a longer
     * prefix wins over the same key on a shorter one.
     */
    public Map<String, String> getGlobalParamsMerged(String currentSpm) {
        if (StringUtils.isBlank(currentSpm)) {
            return null;
        }
        Map<String, String> resultMap = new HashMap<>();
        String[] subs = currentSpm.split("\\.");
        String tempkey = "";
        // merge the params of every spm prefix after the first segment
        for (int i = 0; i < subs.length; i++) {
            String sub = subs[i];
            if (StringUtils.isNotBlank(tempkey)) {
                tempkey += ".";
            }
            tempkey += sub;
            if (i == 0) {
                continue;
            }
            Map<String, String> tempMap = getGlobalParams(tempkey);
            if (tempMap != null && !tempMap.isEmpty()) {
                resultMap.putAll(tempMap);
            }
            // The loop stops after index 9, so at most nine prefixes, up to ten segments, are ever
            // read however long the spm is.
            if (i >= 9) {
                break;
            }
        }
        return resultMap;
    }

    /**
     * A null page, a blank spm or empty params leave the cache unchanged; there is no remove path
     * here, unlike updateGlobalParams.
     */
    public void updatePageGlobalParams(Object page0, String spm, Map<String, String> params) {
        Object page = ViewUtils.convertPageObject(page0);
        if (page == null) {
            return;
        }
        if (StringUtils.isNotBlank(spm) && params != null && !params.isEmpty()) {
            String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
            Map<String, String> cache = pageParamsForPageObject.get(pageKey);
            if (cache == null) {
                cache = new ConcurrentHashMap<String, String>();
            }
            Map<String, String> merge = LTrackerUtils.mergeMap(cache, params);
            pageParamsForPageObject.put(pageKey, merge);
        }
    }

    public void clearPageGlobalParams(Object page0, String spm) {
        Object page = ViewUtils.convertPageObject(page0);
        String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
        pageParamsForPageObject.remove(pageKey);
    }

    /**
     * Removes every page-scoped entry whose key starts with the object key followed by two
     * underscores, except keys kept in saveStateKeys; matches are gathered first and removed in a
     * second pass.
     */
    private void clearPageGlobalParams(String objectKey) {
        List<String> tobeDeleted = new ArrayList<>();
        Set<String> allKeys = pageParamsForPageObject.keySet();
        for (String key : allKeys) {
            if (key.startsWith(objectKey + "__") && !saveStateKeys.contains(key)) {
                tobeDeleted.add(key);
            }
        }
        for (String key : tobeDeleted) {
            pageParamsForPageObject.remove(key);
        }
    }

    /**
     * Returns the cached map instance itself, not a new map, so changes a caller makes to it show
     * up in the cache.
     */
    public Map<String, String> getPageGlobalParams(Object page0, String spm) {
        Object page = ViewUtils.convertPageObject(page0);
        String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
        if (pageParamsForPageObject.containsKey(pageKey)) {
            return pageParamsForPageObject.get(pageKey);
        }
        return null;
    }
    /**
     * Treats the current page as returned-to when it shares no host activity with the top page and
     * the monitor's current page was entered from a page whose id equals the current page's id.
     */
    boolean checkIsPageBack(Object curPage0) {
        Object curPage = ViewUtils.convertPageObject(curPage0);
        PageInfo curPageInfo = SpmTrackIntegrator.getInstance().getPageInfoByView(curPage);
        PageInfo monitorDataPageInfo = SpmTrackIntegrator.getInstance().getPageMonitorCurrentPageInfo();
        boolean topPageEquals = comparePage(curPage, SpmTrackIntegrator.getInstance().getTopPage());
        boolean isPageBack = !topPageEquals
                && monitorDataPageInfo != null
                && curPageInfo != null
                && monitorDataPageInfo.referPageInfo != null
                && monitorDataPageInfo.referPageInfo.pageId != null
                && monitorDataPageInfo.referPageInfo.pageId.equals(curPageInfo.pageId);
        return isPageBack;
    }
    /**
     * Only fragments, after unwrapping NULLActivity to its track context, can match: two pages
     * count as equal when both have a host activity and those activities have the same object key.
     * Activities or fragments without an activity always give false.
     */
    private boolean comparePage(Object page1, Object page2) {
        FragmentActivity activity1 = null;
        FragmentActivity activity2 = null;
        if (page1 instanceof TrackPageMng.NULLActivity) {
            page1 = ((TrackPageMng.NULLActivity) page1).getTrackContext();
        }
        if (page1 instanceof Fragment) {
            activity1 = ((Fragment) page1).getActivity();
        }
        if (page2 instanceof TrackPageMng.NULLActivity) {
            page2 = ((TrackPageMng.NULLActivity) page2).getTrackContext();
        }
        if (page2 instanceof Fragment) {
            activity2 = ((Fragment) page2).getActivity();
        }
        if (activity1 != null && activity2 != null) {
            return SpmUtils.getObjectKey(activity1).equals(SpmUtils.getObjectKey(activity2));
        }
        return false;
    }
    /**
     * Each public lookup goes through here, so pages are always normalised the same way before
     * SpmTrackIntegrator is asked for their PageInfo.
     */
    public PageInfo getPageInfoByView(Object page0) {
        Object page = ViewUtils.convertPageObject(page0);
        page = checkPageIsContextThemeWrap(page);
        return SpmTrackIntegrator.getInstance().getPageInfoByView(page);
    }
    /**
     * Order of sources: for a front page, the H5 state object's non-blank spm url; then the UT
     * tracker for activities; for other pages the UT page state object, falling back to referSpm
     * only when no state object is returned.
     */
    public String getPageSpmUrl(Object page) {
        if (page != null) {
            if (isFrontPage(page)) {
                UTPageHitHelper.UTPageStateObject pageStateObject = H5PageHelper.getPageStateObject(ViewUtils.convertPageObject(page), TrackerHelper.instance.getPageSpm(page));
                if (pageStateObject != null && StringUtils.isNotBlank(pageStateObject.mSpmUrl)) {
                    return pageStateObject.mSpmUrl;
                }
            }
            if (page instanceof Activity) {
                return UTAnalytics.getInstance().getDefaultTracker().getPageSpmUrl((Activity) page);
            } else {
                UTPageHitHelper.UTPageStateObject pageStateObject = UTPageHitHelper.getInstance().getOrNewUTPageStateObject(page);
                if (pageStateObject != null) {
                    return pageStateObject.mSpmUrl;
                } else {
                    PageInfo pageInfo = instance.getPageInfoByView(page);
                    if (pageInfo != null && StringUtils.isNotBlank(pageInfo.referSpm)) {
                        return pageInfo.referSpm;
                    }
                }
            }
        }
        return "";
    }
    /**
     * Combines the properties LTrackerPageHelper holds with those PageInfo keeps under the page's
     * current spm; without a PageInfo only the helper's properties are returned.
     */
    public Map<String, String> getPageProperties(Object page) {
        Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(page);
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return LTrackerUtils.mergeMap(pageProperties, pageInfo.getPageProperties(pageInfo.spm));
        }
        return pageProperties;
    }
    /**
     * Writes the same properties to both stores that getPageProperties reads, and any throwable is
     * logged rather than passed to the caller.
     */
    public void updatePageProperties(Object page, Map<String, String> properties) {
        try {
            LTrackerPageHelper.updatePageProperties(page, properties);
            PageInfo pageInfo = getPageInfoByView(page);
            if (pageInfo != null) {
                pageInfo.updatePageProperties(pageInfo.spm, properties);
            }
        } catch (Throwable e) {
            SpmLogCator.handleThrowable("TrackerHepler", e);
        }

    }

    /**
     * Each of these page-type checks reads a flag from the helper's page properties and returns
     * false when the page is null or has no properties, logging a warning in the latter case.
     */
    public boolean isH5Page(Object page) {
        if (page != null) {
            Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(page);
            if (CollectionsUtils.isNotEmpty(pageProperties)) {
                return "1".equals(pageProperties.get("_ish5"));
            } else {
                SpmLogCator.warn(TAG, "page properties of page " + getPageName(page) + " is empty");
            }
        }
        return false;
    }
    public boolean isTinyPage(Object page) {
        if (page != null) {
            Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(page);
            if (CollectionsUtils.isNotEmpty(pageProperties)) {
                // A page also counts as tiny when its normalised object is of the named container
                // activity class, even if none of the property flags are set.
                return "true".equals(pageProperties.get("isMiniApp"))
                        || "true".equals(pageProperties.get("isMini"))
                        || "YES".equals(pageProperties.get("iskbtiny"))
                        || "com.alibaba.triver.container.TriverMainActivity".equals(ViewUtils.convertPageObject(page).getClass().getName());
            } else {
                SpmLogCator.warn(TAG, "isTinyPage of page " + getPageName(page) + " is empty");
            }
        }
        return false;
    }
    public boolean isWeexPage(Object page) {
        if (page != null) {
            Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(page);
            if (CollectionsUtils.isNotEmpty(pageProperties)) {
                return "WeexBridge".equals(pageProperties.get("_bridgeName"));
            } else {
                SpmLogCator.warn(TAG, "isTinyPage of page " + getPageName(page) + " is empty");
            }
        }
        return false;
    }
    public boolean isFrontPage(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return pageInfo.isFrontPage;
        }
        return false;
    }
    /******Views***********************/
    public void setViewTag(View view, String newSpm, Map<String ,String> params) {
        setViewTag(view, newSpm, params, false);
    }
    /**
     * The view's page is found by walking its context; a blank spm, no page or no PageInfo drop
     * the tag silently. The isViewInDialog flag decides whether the view appears in the dialog
     * list or the normal view list.
     */
    public void setViewTag(View view, String newSpm, Map<String ,String> params, boolean isViewInDialog) {
        if (view == null || StringUtils.isBlank(newSpm)) {
            return;
        }
        Object page = ViewUtils.traversePageContext(view);
        if (page == null) {
            return;
        }
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            pageInfo.putView(new LTrackerView(view, newSpm, LTrackerUtils.copyLogMap(params), isViewInDialog));
        }
    }

    public Set<LTrackerView> getViewListByPage(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return pageInfo.getViewList();
        }
        return null;
    }
    public Set<LTrackerView> getDialogViewListByPage(Object page) {
        PageInfo pageInfo = getPageInfoByView(page);
        if (pageInfo != null) {
            return pageInfo.getDialogViewList();
        }
        return null;
    }

    /**
     * A ContextThemeWrapper that is not an activity and has no PageInfo of its own is swapped for
     * its base context, so views inflated with a themed context still resolve to the page behind
     * it.
     */
    private Object checkPageIsContextThemeWrap(Object page) {
        Object pageObj = page;
        if (!ViewUtils.isActivityInstance(page) && page instanceof ContextThemeWrapper) {
            PageInfo info = SpmTrackIntegrator.getInstance().getPageInfoByView(page);
            if (info == null) {
                pageObj = ((ContextThemeWrapper) page).getBaseContext();
            }
        }
        return pageObj;
    }

    @Deprecated
    public String getLTrackerSourceParams(Object page0, String spm) {
        return LTrackerSource.inst.getLTrackerSourceParams(page0, spm);
    }

    /**
     * Launch parameters for one page; chInfo is cleared on every pause while lanInfo stays until
     * the page is destroyed.
     */
    public static class TrackerParams {
        private static transient IpChange $ipChange;
        public String chInfo;
        public String lanInfo;
        TrackerParams() {
        }
        /**
         * When AndroidInstantRuntime.support accepts the current IpChange, the call is dispatched
         * to it; otherwise both fields are printed, with "null" for unset values.
         */
        @Override
        public String toString() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "1702693707")) {
                return (String) ipChange$.ipc$dispatch("1702693707", new Object[]{this});
            } else {
                return "chInfo:" + chInfo + ";" +
                        "lanInfo:" + lanInfo + ";";
            }
        }
    }
}
