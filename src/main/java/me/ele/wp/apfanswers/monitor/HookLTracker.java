/*
 * Turns LTracker page-resume callbacks into LogUserPage records. hook registers a listener named
 * "answer" only when TrackerHelper can be loaded. On each resume the listener collects page ids
 * and spm, picks a page name, adds flag properties and the creation timestamp left by
 * APFLifeCycleCallBack, then calls record.
 */
package me.ele.wp.apfanswers.monitor;

import android.text.TextUtils;

import com.ralrolia.android.ltracker.PageInfo;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.ext.TrackPageMng;
import com.ralrolia.android.ltracker.listener.LTrackerListener;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.log.action.LogUserPage;

public class HookLTracker {
    private static final String TAG = HookLTracker.class.getSimpleName();
    /**
     * When non-empty, this overrides the name of every page recorded afterwards, until it is set
     * again.
     */
    private static String customPageName = "";

    /**
     * Creation times keyed by hashCode. They are written in APFLifeCycleCallBack.onActivityCreated
     * and removed here after first use.
     */
    public final static HashMap<Integer, Long> sActivityTimestamp = new HashMap<>();

    public static void setCustomPageName(String customPageName) {
        HookLTracker.customPageName = customPageName;
    }

    public static void hook() {
        try {
            // If the tracker library is absent, the stack trace is printed and no listener is
            // registered.
            Class.forName("com.ralrolia.android.ltracker.TrackerHelper");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        LTrackerListenerMgr.instance.registerLTrackerListener(new LTrackerListener() {

            @Override
            public String listenerName() {
                return "answer";
            }

            @Override
            public void onPageResume(Object object) {
                if (object == null) {
                    return;
                }

                String fromId = "";
                String pId = "";
                String spm = "";
                PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(object);
                if (pageInfo != null) {
                    fromId = pageInfo.previousPageInfo != null ? pageInfo.previousPageInfo.pageId : "";
                    pId = pageInfo.pageId;
                    spm = pageInfo.spm;
                }

                int address = object.hashCode();
                String pageNamePrefix = "";
                // For example, with no custom name a MainActivity instance yields "MainActivity".
                // A NULLActivity takes its track context's simple class name, or "" when that
                // context is null.
                if (!TextUtils.isEmpty(customPageName)) {
                    pageNamePrefix = customPageName;
                } else if (object instanceof TrackPageMng.NULLActivity) {
                    Object trackContext = ((TrackPageMng.NULLActivity) object).getTrackContext();
                    if (trackContext != null) {
                        pageNamePrefix = trackContext.getClass().getSimpleName();
                    }
                } else {
                    pageNamePrefix = object.getClass().getSimpleName();
                }

                Long timestamp = sActivityTimestamp.get(address);

                String back = "";
                String repeat = "";
                String tabSwitch = "";
                Map<String, String> ltrackPP = TrackerHelper.instance.getPageProperties(object);
                if (ltrackPP != null) {
                    back = ltrackPP.get("alsc_pageback");
                    repeat = ltrackPP.get("alsc_pagerepeat");
                    tabSwitch = ltrackPP.get("alsc_tabswitch");
                }

                LogUserPage page = LogUserPage.build(pageNamePrefix).address(address).spm(spm).fromId(fromId).pId(pId);

                // Each flag is set only for the value "1". A missing or null property leaves it
                // unset, since equals is called on the literal.
                if ("1".equals(back)) {
                    page.back(back);
                }

                if ("1".equals(repeat)) {
                    page.repeat(repeat);
                }

                if ("1".equals(tabSwitch)) {
                    page.tabSwitch(tabSwitch);
                }

                // Removing the entry means only the first resume after creation carries the
                // timestamp. A zero value is neither sent nor removed.
                if (timestamp != null && 0 != timestamp) {
                    page.timestamp(timestamp);
                    sActivityTimestamp.remove(address);
                }

                page.record();
            }
        });
    }
}
