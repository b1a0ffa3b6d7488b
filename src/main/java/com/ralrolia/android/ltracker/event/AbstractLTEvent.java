/*
 * Opens and closes duration events in UTEventTracker, with each subclass supplying the event id
 * and arg1. A start builds the tracking properties, page name and bizId, begins the UTEvent under
 * the EventInfo key, and records the key in the static activeKeys list shared by all subclasses.
 * endEvent ends an event only while its key is still listed and adds the elapsed time.
 * clearPageUTEvent ends every listed event whose key starts with a page's key, marking it as
 * auto-ended. Optional IEventCut hooks run just before and just after the tracker's begin or end
 * call.
 */
package com.ralrolia.android.ltracker.event;

import android.os.SystemClock;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTEvent;
import com.ut.mini.UTEventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractLTEvent {
    /**
     * When AndroidInstantRuntime.support accepts a method id, the call goes to this field's
     * ipc$dispatch and the body below it is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Keys of events begun and not yet ended. Copy-on-write lets clearPageUTEvent iterate over a
     * snapshot while entries are removed inside the loop.
     */
    private static List<String> activeKeys = new CopyOnWriteArrayList();

    /**
     * before sees the fully built event before the tracker gets it; after runs once the tracker's
     * begin or end call has returned.
     */
    public interface IEventCut {
        void after(UTEvent uTEvent);

        void before(UTEvent uTEvent);
    }

    public abstract String getArg1(UTEvent uTEvent);

    /**
     * The base returns an empty string. startEventInternal passes the result, built from the
     * checked spm, to LTracker.appendParams, and subclasses such as ExpDurationEvent override it.
     */
    public String getArg1Str(String pageName) {
        if (AndroidInstantRuntime.support($ipChange, "16459473")) {
            return (String) $ipChange.ipc$dispatch("16459473", new Object[]{this, pageName});
        }
        return "";
    }

    public abstract int getEventId();

    public synchronized void startEvent(EventInfo info, String pageName, Map<String, String> pageProperties) {
        if (AndroidInstantRuntime.support($ipChange, "-1710603907")) {
            $ipChange.ipc$dispatch("-1710603907", new Object[]{this, info, pageName, pageProperties});
        } else {
            startEvent(info, pageName, pageProperties, null);
        }
    }

    public synchronized void startEventAndToLog(EventInfo info, String pageName, Map<String, String> pageProperties) {
        if (AndroidInstantRuntime.support($ipChange, "599718891")) {
            $ipChange.ipc$dispatch("599718891", new Object[]{this, info, pageName, pageProperties});
        } else {
            startEventAndToLog(info, pageName, pageProperties, null);
        }
    }

    public synchronized void startEvent(EventInfo info, String pageName, Map<String, String> pageProperties, IEventCut cut) {
        if (AndroidInstantRuntime.support($ipChange, "1291824409")) {
            $ipChange.ipc$dispatch("1291824409", new Object[]{this, info, pageName, pageProperties, cut});
        } else {
            startEventInternal(info, pageName, pageProperties, false, cut);
        }
    }

    public synchronized void startEventAndToLog(EventInfo info, String pageName, Map<String, String> pageProperties, IEventCut cut) {
        if (AndroidInstantRuntime.support($ipChange, "2049971691")) {
            $ipChange.ipc$dispatch("2049971691", new Object[]{this, info, pageName, pageProperties, cut});
        } else {
            startEventInternal(info, pageName, pageProperties, true, cut);
        }
    }

    private synchronized void startEventInternal(EventInfo info, String pageName, Map<String, String> pageProperties, boolean toLog, IEventCut cut) {
        String pageSpm;
        if (AndroidInstantRuntime.support($ipChange, "1610514207")) {
            $ipChange.ipc$dispatch("1610514207", new Object[]{this, info, pageName, pageProperties, Boolean.valueOf(toLog), cut});
        } else {
            String utPageName = "";
            Logger.i("startEvent start", "eventKey", info.getEventKey(), "view", info.getView(), "spm", pageName, "toLog", Boolean.valueOf(toLog), "eventId", Integer.valueOf(getEventId()));
            Logger.i("startEvent start", pageProperties);
            // The spm comes from the page context found by walking up from the view, and it also
            // prefixes the bizId built below.
            String spm = SpmUtils.checkPageSpm(ViewUtils.traversePageContext(info.getView()), pageName);
            Map<String, String> map = LTrackerUtils.fliterOverSizeKeys(pageProperties);
            Map trackerMap = LTracker.appendParams(info.getView(), spm, map, true, true, getArg1Str(spm));
            // Marks an explicit end; endEventWithTrigger overwrites it with "auto" when a page
            // clear ends the event.
            trackerMap.put("endTrigger", "manual");
            // A page name carried in the params is removed so it is not sent as an event property.
            // The page name is taken from this value first, then from LTracker.getPageName on the
            // view's context, then from the page part of the spm.
            if (trackerMap.containsKey("_key_ut_pagename")) {
                String storedPageName = (String) trackerMap.get("_key_ut_pagename");
                utPageName = StringUtils.isNotBlank(storedPageName) ? storedPageName : "";
                trackerMap.remove("_key_ut_pagename");
            }
            if (StringUtils.isBlank(utPageName) && info.getView() != null) {
                utPageName = LTracker.getPageName(info.getView().getContext());
            }
            if (StringUtils.isBlank(utPageName)) {
                pageSpm = SpmUtils.getPageSpmBySpmId(spm);
            } else {
                pageSpm = utPageName;
            }
            UTEvent utEvent = UTEventTracker.getInstance().getEventByKey(info.getEventKey());
            utEvent.setEventId(getEventId());
            utEvent.setContext(info.getView());
            utEvent.setPageName(pageSpm);
            utEvent.updateProperties(trackerMap);
            utEvent.setToLog(toLog);
            utEvent.updateProperty("_uef_callback_label_", "1");
            // Set after updateProperties because ExpDurationEvent.getArg1 reads "_key_ut_arg1" and
            // "spm" from the event's properties.
            utEvent.setArg1(getArg1(utEvent));
            // A bizId already on the event is kept. Otherwise, with spm "a.b.c", elapsedRealtime
            // 5000 and key "p__v", the bizId is "a.b.c.5000.p__v". "._ltracker_iscache" is
            // appended when the params flag "_ltracker_iscache" is "1".
            if (StringUtils.isBlank(utEvent.getBizId())) {
                String bizId = spm + "." + SystemClock.elapsedRealtime();
                String bizIdWithKey = bizId + "." + info.getEventKey();
                utEvent.setBizId("1".equals(trackerMap.get("_ltracker_iscache")) ? bizIdWithKey + "._ltracker_iscache" : bizIdWithKey);
            }
            if (cut != null) {
                cut.before(utEvent);
            }
            UTEventTracker.getInstance().beginEvent(utEvent);
            if (cut != null) {
                cut.after(utEvent);
            }
            // Listed only after beginEvent and the after hook return, so an exception in them
            // leaves the key unlisted, and endEvent then ignores it.
            activeKeys.add(utEvent.getKey());
            if (Logger.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append("duration---eventId=");
                sb.append(utEvent.getEventId());
                sb.append("---");
                sb.append("arg1=");
                sb.append(utEvent.getArg1());
                sb.append("---");
                sb.append("bizId=");
                sb.append(utEvent.getBizId());
                sb.append("---");
                sb.append("view=");
                sb.append(SpmUtils.getObjectKey(info.getView()));
                sb.append("---");
                sb.append("pageName=");
                sb.append(utEvent.getPageName());
                sb.append("---");
                if (this instanceof ExpDurationEvent) {
                    Logger.i("expo duration start", "utEvent: ", sb);
                } else if (this instanceof LTScrollEvent) {
                    Logger.i("scroll duration start", "utEvent: ", sb);
                }
            }
            Logger.i("startEvent end", "uteventKey", utEvent.getKey());
        }
    }

    public synchronized void updateProperties(EventInfo info, Map<String, String> pageProperties) {
        if (AndroidInstantRuntime.support($ipChange, "-195319805")) {
            $ipChange.ipc$dispatch("-195319805", new Object[]{this, info, pageProperties});
            return;
        }
        Logger.i("updateProperties", "eventKey", info.getEventKey(), "view", info.getView());
        Logger.i("updateProperties", pageProperties);
        // Null properties make this a no-op; otherwise oversized keys are filtered out before
        // merging, and the tracker is told of the update.
        if (pageProperties != null) {
            UTEvent utEvent = UTEventTracker.getInstance().getEventByKey(info.getEventKey());
            utEvent.updateProperties(LTrackerUtils.fliterOverSizeKeys(pageProperties));
            UTEventTracker.getInstance().updateEvent(utEvent);
        }
    }

    public synchronized void endEvent(EventInfo info, Map<String, String> pageProperties) {
        if (AndroidInstantRuntime.support($ipChange, "-1499145408")) {
            $ipChange.ipc$dispatch("-1499145408", new Object[]{this, info, pageProperties});
        } else {
            endEvent(info, pageProperties, null);
        }
    }

    public synchronized void endEvent(EventInfo info, Map<String, String> pageProperties, IEventCut cut) {
        if (AndroidInstantRuntime.support($ipChange, "-241869450")) {
            $ipChange.ipc$dispatch("-241869450", new Object[]{this, info, pageProperties, cut});
            return;
        }
        Logger.i("endEvent", "eventKey", info.getEventKey(), "view", info.getView());
        Logger.i("endEvent", pageProperties);
        // The check uses the EventInfo key, but removal uses the UTEvent's own key. Only the call
        // whose remove returns true ends the event, so an event already ended by clearPageUTEvent
        // or another endEvent is not ended twice. An event id of zero or below also blocks the
        // end.
        if (isEventActive(info)) {
            UTEvent utEvent = UTEventTracker.getInstance().getEventByKey(info.getEventKey());
            if (utEvent.getEventId() > 0 && activeKeys.remove(utEvent.getKey())) {
                utEvent.updateProperties(LTrackerUtils.fliterOverSizeKeys(pageProperties));
                // Wall-clock time now minus the event's begin time; a begin of 1000 and a now of
                // 4500 store "3500".
                utEvent.updateProperty("_LTEvent_Duration_", String.valueOf(System.currentTimeMillis() - utEvent.getBeginTime()));
                if (cut != null) {
                    cut.before(utEvent);
                }
                UTEventTracker.getInstance().endEvent(utEvent);
                if (cut != null) {
                    cut.after(utEvent);
                }
                if (Logger.isDebug()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("duration---eventId=");
                    sb.append(utEvent.getEventId());
                    sb.append("---");
                    sb.append("arg1=");
                    sb.append(utEvent.getArg1());
                    sb.append("---");
                    sb.append("bizId=");
                    sb.append(utEvent.getBizId());
                    sb.append("---");
                    sb.append("view=");
                    sb.append(SpmUtils.getObjectKey(info.getView()));
                    sb.append("---");
                    sb.append("pageName=");
                    sb.append(utEvent.getPageName());
                    sb.append("---");
                    if (this instanceof ExpDurationEvent) {
                        Logger.i("expo duration end", "utEvent: ", sb);
                    } else if (this instanceof LTScrollEvent) {
                        Logger.i("scroll duration end", "utEvent: ", sb);
                    }
                }
            }
        }
    }

    public static void clearPageUTEvent(Object pageObj) {
        if (AndroidInstantRuntime.support($ipChange, "723678018")) {
            $ipChange.ipc$dispatch("723678018", new Object[]{pageObj});
            return;
        }
        Logger.i("clearPageUTEvent", "page", pageObj);
        if (pageObj != null) {
            // EventInfo builds view-derived keys as the page context key, then "__", then the view
            // key, so events started under this page object share this prefix.
            String pageObjKey = SpmUtils.getObjectKey(pageObj);
            // Each key is taken out of activeKeys before its event is ended, so only one caller
            // ends it.
            for (String s : activeKeys) {
                if (s != null && s.startsWith(pageObjKey) && activeKeys.remove(s)) {
                    Logger.i("clearPageUTEvent autoend", "eventKey", s);
                    endEventWithTrigger(s, "auto");
                }
            }
        }
    }

    /**
     * Unlike endEvent, this adds no duration property and runs no cut hooks; it only sets
     * endTrigger before ending. It does nothing when getEventByKey returns null.
     */
    private static void endEventWithTrigger(String key, String trigger) {
        if (AndroidInstantRuntime.support($ipChange, "479249419")) {
            $ipChange.ipc$dispatch("479249419", new Object[]{key, trigger});
            return;
        }
        UTEvent openEvent = UTEventTracker.getInstance().getEventByKey(key);
        if (openEvent != null) {
            Map<String, String> pageProperties = new HashMap<>();
            pageProperties.put("endTrigger", trigger);
            openEvent.updateProperties(pageProperties);
            UTEventTracker.getInstance().endEvent(openEvent);
        }
    }

    private boolean isEventActive(EventInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "-736455055")) {
            return ((Boolean) $ipChange.ipc$dispatch("-736455055", new Object[]{this, info})).booleanValue();
        }
        return activeKeys.contains(info.getEventKey());
    }
}
