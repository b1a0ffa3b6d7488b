/*
 * Mirrors UT tracker events into the XY user-page and user-click logs by attaching a listener to
 * the UT tracker listener manager. hook() unregisters and then registers a listener, swallowing
 * any failure. When a page appears, the listener looks up that page's start time in
 * HookLTracker.sActivityTimestamp, keyed by the page's hash code, and removes the entry once it
 * has been used. In send(), only events with id 2101 become click records. Before such a record is
 * built, the UT global city id is copied into HookUt's private static field.
 */
package me.ele.coffee.log.sls;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.analytics.core.model.LogField;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;
import com.ut.mini.module.trackerlistener.UTTrackerListener;
import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import me.ele.napos.storage.NPSStorageFactory;
import me.ele.wp.apfanswers.monitor.HookLTracker;
import me.ele.wp.apfanswers.monitor.HookUt;

public class XYHookUt {
    public XYHookUt() {
    }

    /**
     * Both steps share one try block, so if unregistering throws, registration is skipped and
     * nothing is reported.
     */
    public static void hook() {
        try {
            unregisterHookListener();
            registerHookListener();
        } catch (Throwable ignored) {
        }

    }

    private static void unregisterHookListener() {
        // A fresh instance is passed in, so what gets removed depends on how the manager matches
        // listeners.
        UTTrackerListenerMgr.getInstance().unregisterListener(new XYUTHookListener());
    }

    private static void registerHookListener() {
        UTTrackerListenerMgr.getInstance().registerListener(new XYUTHookListener());
    }

    public static class XYUTHookListener extends UTTrackerListener {
        public XYUTHookListener() {
        }

        public String trackerListenerName() {
            // The listener is reported to the manager under this fixed name.
            return "AnswersListener";
        }

        /**
         * A non-null page is cast to Activity below, so any other type throws from here.
         */
        public void pageAppear(UTTracker tracker, Object page, String customPageName, boolean flag) {
            super.pageAppear(tracker, page, customPageName, flag);
            if(page != null) {
                // The hash code is both the key into the start-time map and the value recorded as
                // the page address.
                int activityHashCode = page.hashCode();
                // The result is null when no start time was stored for this page.
                Long startTime = (Long)HookLTracker.sActivityTimestamp.get(Integer.valueOf(activityHashCode));
                String spm = tracker.getPageSpmUrl((Activity)page);
                // fall back to the page name passed in when no spm url is set
                if(TextUtils.isEmpty(spm)) {
                    spm = customPageName;
                }

                // An empty default means that if the property lookup throws, params() leaves the
                // page properties out of the record.
                Map<String, String> pageProperties = new HashMap<>();

                try {
                    // A null result is also tolerated, because params() skips both null and empty
                    // maps.
                    pageProperties = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(page);
                }catch (Throwable ignored) {
                }

                // Page logging is switched on unless storage holds false under this key, because
                // the default when unset is true.
                if(NPSStorageFactory.getInstance().getBooleanWithBoolean("xy_log", "xy_userpage", true)) {
                    try {
                        // A zero or missing start time makes the record go out without a
                        // timestamp. After a stamped record, the entry is removed, so a later
                        // appearance with the same hash code and no new stamp also goes unstamped.
                        if(startTime != null && startTime.longValue() != 0L) {
                            XYLogUserPage.build(page.getClass().getSimpleName()).address(activityHashCode).spm(spm).timestamp(startTime).params(pageProperties).record();
                            HookLTracker.sActivityTimestamp.remove(Integer.valueOf(activityHashCode));
                        } else {
                            XYLogUserPage.build(page.getClass().getSimpleName()).address(activityHashCode).spm(spm).params(pageProperties).record();
                        }
                    } catch (Exception e) {
                        // A failure while building or recording is printed, and the appearance is
                        // otherwise dropped.
                        e.printStackTrace();
                    }
                }

            }
        }

        public void send(UTTracker mtTracker, Map<String, String> map) {
            super.send(mtTracker, map);
            if(map != null) {
                // The event id is looked up under the UT event-id field name, falling back to
                // "funcId" when that value is missing or empty.
                String logTypeKey = LogField.EVENTID.toString();
                if(TextUtils.isEmpty(map.get(logTypeKey))) {
                    logTypeKey = "funcId";
                }

                String logType = map.get(logTypeKey);
                // Id 1007 is skipped outright, and any id other than 2101 also produces no record.
                if(!"1007".equals(logType)) {
                    if("2101".equals(logType)) {
                        // The city id is only written into HookUt when it differs from the current
                        // value, with null and empty treated as distinct by TextUtils.equals.
                        String alscCityid = mtTracker.getGlobalProperty("alsc_cityid");
                        if(!TextUtils.equals(HookUt.getAlscCityid(), alscCityid)) {
                            this.syncAlscCityid(alscCityid);
                        }

                        XYLogUserClick builder = XYLogUserClick.build(map.get("PAGE"));
                        // title() ignores empty values and overwrites otherwise, so the last
                        // non-empty candidate in this sequence wins. For example, name "A" with
                        // title "B" yields "B".
                        builder.title(map.get("name"));
                        builder.title(map.get("restaurant_name"));
                        builder.title(map.get("page_title"));
                        String title;
                        if(map.get("show_word") != null) {
                            if(map.get("board_title") != null) {
                                // For example, show_word "S" with board_title "B" gives the title
                                // "S-B".
                                title = String.format("%s-%s", new Object[]{map.get("show_word"), map.get("board_title")});
                                builder.title(title);
                            } else {
                                builder.title(map.get("show_word"));
                            }
                        }

                        if(map.get("keyword") != null) {
                            if(map.get("refer") != null) {
                                title = String.format("%s-%s", new Object[]{map.get("keyword"), map.get("refer")});
                                builder.title(title);
                            } else {
                                builder.title(map.get("keyword"));
                            }
                        }

                        builder.title(map.get("keywords"));
                        builder.title(map.get("position_title"));
                        builder.title(map.get("entrance_title"));
                        builder.title(map.get("title"));
                        builder.tabName(map.get("tab_name"));
                        builder.goKey(map.get("gokey"));
                        builder.mini_app_id(map.get("mini_app_id"));
                        builder.currentPagePath(map.get("currentPagePath"));
                        builder.ext(map.get("ext"));
                        // The entire event map is attached as params, including keys already
                        // copied above.
                        builder.params(map);
                        builder.record();
                    }

                }
            }
        }

        // writes the private static city id field of HookUt via reflection
        private void syncAlscCityid(String alscCityid) {
            try {
                // The field is found by name, so if it is renamed the lookup throws and the
                // failure is swallowed, leaving HookUt's value unchanged.
                Field field = HookUt.class.getDeclaredField("alscCityid");
                field.setAccessible(true);
                // A null target is used because the field is static.
                field.set((Object)null, alscCityid);
            } catch (Throwable ignored) {
            }

        }
    }
}
