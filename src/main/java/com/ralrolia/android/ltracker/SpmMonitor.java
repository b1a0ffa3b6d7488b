/*
 * Drives page lifecycle tracking. Each hook converts the page object with ViewUtils, logs a start
 * or end to SpmTrackIntegrator, updates the created, resumed and ready flags on the page's
 * PageInfo from TrackerHelper, and notifies LTrackerListenerMgr. The flags limit listener
 * callbacks to state changes: a resume notifies once until a pause clears it, and pause clears
 * ready as well. Create, resume and pause do nothing when spmId is blank, while ready and destroy
 * run regardless. The monitor also holds a weak reference to the top page.
 */
package com.ralrolia.android.ltracker;

import android.text.TextUtils;

import com.ralrolia.android.ltracker.event.AbstractLTEvent;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.lang.ref.WeakReference;

public enum SpmMonitor {
    INTANCE;

    private final String TAG = SpmMonitor.class.getSimpleName();

    public void pageOnCreate(Object originPage, String spmId) {
        pageOnCreate(originPage, spmId, "");
    }

    public void pageOnCreate(Object originPage, String spmId, String autoPageInfo) {
        SpmLogCator.debug(TAG, "pageOnCreate spmId:" + spmId + ";pageId:" + autoPageInfo);
        if (!TextUtils.isEmpty(spmId)) {
            Object page = ViewUtils.convertPageObject(originPage);
            SpmTrackIntegrator.getInstance().logPageStartWithSpmId(spmId, page, autoPageInfo);
            setPageCreated(page);
            LTrackerListenerMgr.instance.onPageCreate(page);
        }
    }

    public void pageOnResume(Object originPage, String spmId){
        SpmLogCator.debug(TAG, "pageOnResume spmId:" + spmId);
        if (!TextUtils.isEmpty(spmId)) {
            Object page = ViewUtils.convertPageObject(originPage);
            SpmTrackIntegrator.getInstance().logPageStartWithSpmId(spmId, page);
            // Handles a resume that had no prior create: the create flag and onPageCreate are
            // supplied here, so listeners get onPageCreate before onPageResume.
            if (!TrackerHelper.instance.isPageCreated(page)) {
                setPageCreated(page);
                LTrackerListenerMgr.instance.onPageCreate(page);
            }
            if (!TrackerHelper.instance.isPageResumed(page)) {
                LTrackerListenerMgr.instance.onPageResume(page);
            }
            // The flag is set after the check, so a second resume without a pause in between does
            // not notify again.
            setPageResumed(page, true);
            if (TrackerHelper.instance.isFrontPage(page)) {
                pageOnReady(page, spmId);
            }
        }
    }
    /**
     * The spmId argument is not used. Calling this twice without a pause in between notifies
     * onPageReady only once.
     */
    public void pageOnReady(Object originPage, String spmId) {
        Object page = ViewUtils.convertPageObject(originPage);
        if (!TrackerHelper.instance.isPageReady(page)) {
            LTrackerListenerMgr.instance.onPageReady(page);
        }
        setPageReady(page, true);
    }

    /**
     * Each setter writes only when TrackerHelper already holds a PageInfo for the page; otherwise
     * the flag is not recorded.
     */
    private void setPageCreated(Object page) {
        PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(page);
        if(pageInfo != null)
            pageInfo.pageCreated = true;
    }

    private void setPageResumed(Object page, boolean isFront) {
        PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(page);
        if (pageInfo != null)
            pageInfo.pageResumed = isFront;
    }

    private void setPageReady(Object page, boolean isReady) {
        PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(page);
        if (pageInfo != null)
            pageInfo.pageReady = isReady;
    }


    public void pageOnPause(Object originPage, String spmId, String autoPageInfo, boolean flag) {
        SpmLogCator.debug(TAG, "pageOnPause spmId:" + spmId);
        if (!TextUtils.isEmpty(spmId)) {
            Object page = ViewUtils.convertPageObject(originPage);
            SpmTrackIntegrator.getInstance().logPageEndWithSpmId(spmId, page, autoPageInfo, flag);
            if (TrackerHelper.instance.isPageResumed(page)) {
                LTrackerListenerMgr.instance.onPagePause(page);
            }
            // Clearing both flags lets the next resume and ready notify listeners again.
            setPageResumed(page, false);
            setPageReady(page, false);
        }
    }

    public void pageOnDestroy(Object originPage) {
        Object page = ViewUtils.convertPageObject(originPage);
        // This page key drives cleanup in TrackerHelper and SpmTrackIntegrator. Listeners are told
        // last, after that tracker state has been cleared.
        String pageKey = SpmUtils.getObjectKey(page);
        TrackerHelper.instance.onPageDestroy(pageKey);
        AbstractLTEvent.clearPageUTEvent(page);
        SpmTrackIntegrator.getInstance().pageOnDestroy(pageKey);
        LTrackerListenerMgr.instance.onPageDestroy(page);
    }

    private WeakReference<Object> mTopPage;

    public Object getTopPage() {
        return mTopPage != null ? mTopPage.get() : null;
    }

    void setmTopPage(Object object) {
        this.mTopPage = new WeakReference<>(object);
    }

    /**
     * 是否H5页面
     */
    public static boolean isH5Page(Object object) {
        if (object instanceof String) {
            return true;
        }
        return false;
    }

    /***
     * turn off autotrack
     */
    public void turnOffAutoPageTrack() {
        SpmTrackIntegrator.getInstance().turnOffAutoPageTrack();
    }
}
