/*
 * Static helpers that pass page lifecycle events and page data to the default tracker of
 * UTAnalytics. Before reaching the tracker, each page object is run through
 * ViewUtils.convertPageObject, so the tracker receives the converted object rather than the
 * caller's. Each method first checks AndroidInstantRuntime.support with its own key; when that is
 * true, the arguments are boxed into an Object array for ipc$dispatch and the local body is
 * skipped. Saving and restoring instance state fan out to five tracking components in one fixed
 * order, plus H5PageHelper for the front page. The "ignoreSaveInstance" switch turns off that
 * fan-out as a whole.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.SpmTrackIntegrator;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.plugin.LTrackerSource;
import com.ralrolia.android.ltracker.plugin.PageMonitorHelper;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.torch.TorchPass;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import java.util.Map;

public class LTrackerPageHelper {
    /**
     * Shared dispatch hook read by every method below; because it is static, one registered
     * replacement applies to all callers.
     */
    private static transient IpChange $ipChange;

    /**
     * Convenience form that records a page appearance without a referring page.
     */
    public static void pageAppear(Object pageObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1722716541")) {
            ipChange.ipc$dispatch("-1722716541", new Object[]{pageObj});
            return;
        }
        // Delegates to the two-argument overload with a null refPage, so pageObj is converted
        // there, once, and not here.
        pageAppear(pageObj, null);
    }

    /**
     * Marks the converted page as appeared; refPage is forwarded as given.
     */
    public static void pageAppear(Object pageObj, String refPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1040653709")) {
            ipChange.ipc$dispatch("1040653709", new Object[]{pageObj, refPage});
        } else {
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(ViewUtils.convertPageObject(pageObj), refPage);
        }
    }

    /**
     * Mirrors pageAppear but ends in the tracker's pageAppearDonotSkip instead, again with a null
     * refPage.
     */
    public static void pageAppearDonotSkip(Object pageObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-711420840")) {
            ipChange.ipc$dispatch("-711420840", new Object[]{pageObj});
            return;
        }
        pageAppearDonotSkip(pageObj, null);
    }

    /**
     * Two-argument form; the page object is converted here and refPage forwarded unchanged.
     */
    public static void pageAppearDonotSkip(Object pageObj, String refPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1433557026")) {
            ipChange.ipc$dispatch("1433557026", new Object[]{pageObj, refPage});
        } else {
            UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(ViewUtils.convertPageObject(pageObj), refPage);
        }
    }

    /**
     * Tells the tracker the page has disappeared, after the same conversion the appear methods
     * use.
     */
    public static void pageDisAppear(Object pageObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1355801063")) {
            ipChange.ipc$dispatch("1355801063", new Object[]{pageObj});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(ViewUtils.convertPageObject(pageObj));
    }

    /**
     * Forwards the converted page to the tracker's skipPage.
     */
    public static void skipPage(Object pageObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "858477209")) {
            ipChange.ipc$dispatch("858477209", new Object[]{pageObj});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().skipPage(ViewUtils.convertPageObject(pageObj));
    }

    /**
     * Takes no page object, so no conversion is done; the utparam string goes to the tracker for
     * the next page rather than the current one.
     */
    public static void updateNextPageUtparam(String utparam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "280296550")) {
            ipChange.ipc$dispatch("280296550", new Object[]{utparam});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageUtparam(utparam);
    }

    public static void updatePageUtparam(Object pageObj, String utparam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1937233041")) {
            ipChange.ipc$dispatch("-1937233041", new Object[]{pageObj, utparam});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageUtparam(ViewUtils.convertPageObject(pageObj), utparam);
    }

    /**
     * pageUrl is forwarded unchanged alongside the converted page.
     */
    public static void updatePageUrl(Object pageObj, Uri pageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1092729187")) {
            ipChange.ipc$dispatch("1092729187", new Object[]{pageObj, pageUrl});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageUrl(ViewUtils.convertPageObject(pageObj), pageUrl);
    }

    /**
     * Like updateNextPageUtparam, this targets the next page, so nothing is converted; the map is
     * handed over as given.
     */
    public static void updateNextPageProperties(Map<String, String> nextPageProperties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1568059608")) {
            ipChange.ipc$dispatch("1568059608", new Object[]{nextPageProperties});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(nextPageProperties);
    }

    /**
     * Only objects that ViewUtils.isActivityInstance accepts get a real SPM URL; anything else
     * yields an empty string instead of null.
     */
    public static String getPageSpmUrl(Object activityObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1498167465")) {
            // The patched result is cast to String with no further check.
            return (String)ipChange.ipc$dispatch("1498167465", new Object[]{activityObj});
        } else if (ViewUtils.isActivityInstance(activityObj)) {
            return UTAnalytics.getInstance().getDefaultTracker().getPageSpmUrl((Activity)activityObj);
        } else {
            return "";
        }
    }

    /**
     * status is forwarded unchanged for the converted page.
     */
    public static void updatePageStatus(Object pageObj, UTPageStatus status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "615897398")) {
            ipChange.ipc$dispatch("615897398", new Object[]{pageObj, status});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(ViewUtils.convertPageObject(pageObj), status);
    }

    /**
     * Returns whatever map the tracker gives for the converted page; no null check or copy is made
     * here.
     */
    public static Map<String, String> getPageProperties(Object pageObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "332162104")) {
            return (Map)ipChange.ipc$dispatch("332162104", new Object[]{pageObj});
        }
        return UTAnalytics.getInstance().getDefaultTracker().getPageProperties(ViewUtils.convertPageObject(pageObj));
    }

    /**
     * Sets the tracker's name for the converted page to pageName.
     */
    public static void updatePageName(Object pageObj, String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1967026930")) {
            ipChange.ipc$dispatch("-1967026930", new Object[]{pageObj, pageName});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(ViewUtils.convertPageObject(pageObj), pageName);
    }

    /**
     * Sends pageProperties unchanged for the converted page.
     */
    public static void updatePageProperties(Object pageObj, Map<String, String> pageProperties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1723733015")) {
            ipChange.ipc$dispatch("-1723733015", new Object[]{pageObj, pageProperties});
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(ViewUtils.convertPageObject(pageObj), pageProperties);
    }

    /**
     * Lets each tracking component write its state for this page into outState.
     */
    public static void onSaveInstanceState(Object pageObj, Bundle outState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654628217")) {
            ipChange.ipc$dispatch("1654628217", new Object[]{pageObj, outState});
        } else if (!UTMonitorSwitcher.isLTrackerEnable("ignoreSaveInstance")) {
            // pageObj is reassigned to its converted form once, so the log line and all five
            // components receive the same object.
            pageObj = ViewUtils.convertPageObject(pageObj);
            SpmLogCator.debug("LTrackerPageHelper", "onSaveInstanceState page:" + pageObj + ";outState:" + outState);
            // onRestoreInstanceState calls the same components in the same order; keep the two
            // lists in step when adding or removing one.
            SpmTrackIntegrator.getInstance().onSaveInstanceState(pageObj, outState);
            LTrackerSource.inst.onSaveInstanceState(pageObj, outState);
            TorchPass.inst.onSaveInstanceState(pageObj, outState);
            TrackerHelper.instance.onSaveInstanceState(pageObj, outState);
            PageMonitorHelper.inst.onSaveInstanceState(pageObj, outState);
            // H5PageHelper takes part only when TrackerHelper reports this page as the front page,
            // and the check runs after TrackerHelper has saved its own state.
            if (TrackerHelper.instance.isFrontPage(pageObj)) {
                H5PageHelper.onSaveInstanceState(pageObj, outState);
            }
        }
    }

    /**
     * Counterpart of onSaveInstanceState: hands savedInstanceState to the same components, in the
     * same order, so each can read back its state.
     */
    public static void onRestoreInstanceState(Object pageObj, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "758283770")) {
            ipChange.ipc$dispatch("758283770", new Object[]{pageObj, savedInstanceState});
        } else if (!UTMonitorSwitcher.isLTrackerEnable("ignoreSaveInstance")) {
            // Same single conversion as when saving, so every component sees one converted object.
            pageObj = ViewUtils.convertPageObject(pageObj);
            SpmLogCator.debug("LTrackerPageHelper", "onRestoreInstanceState page:" + pageObj + ";outState:" + savedInstanceState);
            SpmTrackIntegrator.getInstance().onRestoreInstanceState(pageObj, savedInstanceState);
            LTrackerSource.inst.onRestoreInstanceState(pageObj, savedInstanceState);
            TorchPass.inst.onRestoreInstanceState(pageObj, savedInstanceState);
            TrackerHelper.instance.onRestoreInstanceState(pageObj, savedInstanceState);
            PageMonitorHelper.inst.onRestoreInstanceState(pageObj, savedInstanceState);
            // Only the front page restores H5 state, matching the condition used when saving.
            if (TrackerHelper.instance.isFrontPage(pageObj)) {
                H5PageHelper.onRestoreInstanceState(pageObj, savedInstanceState);
            }
        }
    }

    /**
     * Wraps a key in a fixed prefix and a trailing underscore, for example "page" becomes
     * "_SAVE_INST_STATE_page_"; keys that StringUtils.isNotBlank rejects are returned unchanged
     * rather than wrapped.
     */
    public static String getSaveInstStateKey(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1475037506")) {
            return (String)ipChange.ipc$dispatch("-1475037506", new Object[]{key});
        }
        return StringUtils.isNotBlank(key) ? "_SAVE_INST_STATE_" + key + "_" : key;
    }
}
