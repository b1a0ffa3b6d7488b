/*
 * Bridges the UT analytics SDK to LTrackerListenerMgr through two static objects: a UTPlugin whose
 * attention ids come from UTMonitorSwitcher, and a UTTrackerListener for event lifecycle, page,
 * exposure, session and send callbacks. Most callbacks capture what they need on the calling
 * thread, such as a cloned UTEvent, a map from LTrackerUtils.copyLogMap or a WeakReference to the
 * page, and then post a Runnable to LTListenerHandler that calls the matching LTrackerListenerMgr
 * method. A few act at once instead: sessionTimeout, the page pause in pageDisAppear and the H5
 * handling in pageDisAppearEnd. Every method first yields to $ipChange when
 * AndroidInstantRuntime.support accepts its id.
 */
package com.ralrolia.android.ltracker.listener;

import com.alibaba.analytics.core.model.LogField;
import com.alibaba.analytics.utils.Logger;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.H5PageHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.session.SessionUpdate;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.ReflectUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTEvent;
import com.ut.mini.UTTracker;
import com.ut.mini.module.plugin.UTPlugin;
import com.ut.mini.module.trackerlistener.UTTrackerListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Map;

public class UTListenerProvider {
    private static transient IpChange $ipChange;
    /**
     * Plugin side of the bridge: it declares which event ids it wants and, for each dispatched
     * event, queues listener work while returning the base plugin's result.
     */
    private static final UTPlugin plugin = new UTPlugin() {
        private transient IpChange $ipChange;

        @Override // com.ut.mini.module.plugin.UTPlugin
        public int[] getAttentionEventIds() {
            if (AndroidInstantRuntime.support($ipChange, "-1185256332")) {
                return (int[]) $ipChange.ipc$dispatch("-1185256332", new Object[]{this});
            }
            // The attention list is whatever UTMonitorSwitcher.getValidateEventIdList() returns at
            // the time of the call; nothing is cached here.
            return UTMonitorSwitcher.getValidateEventIdList();
        }

        @Override // com.ut.mini.module.plugin.UTPlugin
        public Map<String, String> onEventDispatch(final String aPageName, final int aEventID, final String aArg1, final String aArg2, final String aArg3, final Map<String, String> aPluginLogMap) {
            if (AndroidInstantRuntime.support($ipChange, "-119895646")) {
                return (Map) $ipChange.ipc$dispatch("-119895646", new Object[]{this, aPageName, aEventID, aArg1, aArg2, aArg3, aPluginLogMap});
            }
            // aPluginLogMap goes to the queued Runnable as the same object, not through copyLogMap
            // as send() does, so the listeners read it when the task runs rather than when the
            // event was dispatched.
            LTListenerHandler.get().post(new Runnable() {
                private transient IpChange $ipChange;

                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-1496695306")) {
                        $ipChange.ipc$dispatch("-1496695306", new Object[]{this});
                        return;
                    }
                    // The int id is turned into text first, so event 2001 reaches onEventDispatch
                    // as "2001".
                    LTrackerListenerMgr.instance.onEventDispatch(aPageName, String.valueOf(aEventID), aArg1, aArg2, aArg3, aPluginLogMap);
                    int eventId = aEventID;
                    // Only ids 19999 and 19997 are also reported as a track call, with an empty
                    // spm; for example id 2101 gets onEventDispatch alone.
                    if (19999 == eventId || 19997 == eventId) {
                        LTrackerListenerMgr.instance.onTrack(String.valueOf(aEventID), "", aPluginLogMap);
                    }
                }
            });
            // Returns the base UTPlugin result, so the listener work posted above has no effect on
            // what the SDK receives back.
            return super.onEventDispatch(aPageName, aEventID, aArg1, aArg2, aArg3, aPluginLogMap);
        }

        @Override // com.ut.mini.module.plugin.UTPlugin
        public String getPluginName() {
            if (AndroidInstantRuntime.support($ipChange, "-779237408")) {
                return (String) $ipChange.ipc$dispatch("-779237408", new Object[]{this});
            }
            // Fixed name this plugin reports through getPluginName.
            return "ALSC_LTracker";
        }
    };
    /**
     * Tracker-listener side, named "LBehavor". The four event callbacks log the event, clone it on
     * the calling thread and queue the clone for LTrackerListenerMgr; a failed clone (null) means
     * the event is not passed on at all.
     */
    private static final UTTrackerListener trackerListener = new UTTrackerListener() {
        private transient IpChange $ipChange;

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public String trackerListenerName() {
            if (AndroidInstantRuntime.support($ipChange, "643786018")) {
                return (String) $ipChange.ipc$dispatch("643786018", new Object[]{this});
            }
            return "LBehavor";
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void updateEventPageName(UTEvent event) {
            if (AndroidInstantRuntime.support($ipChange, "-1477771342")) {
                $ipChange.ipc$dispatch("-1477771342", new Object[]{this, event});
                return;
            }
            LTrackerUtils.printUTEvent("updateEventPageName", event);
            // The clone reads the event's fields now, before the Runnable runs later on
            // LTListenerHandler, so the listeners get the values held when this callback fired.
            final UTEvent cloneEvent = UTListenerProvider.cloneEvent(event);
            // cloneEvent returns null after logging any failure, and then nothing is posted; the
            // same rule holds in updateEvent, endEvent and beginEvent.
            if (cloneEvent != null) {
                LTListenerHandler.get().post(new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "1234041278")) {
                            $ipChange.ipc$dispatch("1234041278", new Object[]{this});
                        } else {
                            LTrackerListenerMgr.instance.updateEventPageName(cloneEvent);
                        }
                    }
                });
            }
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void updateEvent(UTEvent event) {
            if (AndroidInstantRuntime.support($ipChange, "1371642072")) {
                $ipChange.ipc$dispatch("1371642072", new Object[]{this, event});
                return;
            }
            LTrackerUtils.printUTEvent("updateEvent", event);
            final UTEvent cloneEvent = UTListenerProvider.cloneEvent(event);
            if (cloneEvent != null) {
                LTListenerHandler.get().post(new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1253471555")) {
                            $ipChange.ipc$dispatch("-1253471555", new Object[]{this});
                        } else {
                            LTrackerListenerMgr.instance.updateEvent(cloneEvent);
                        }
                    }
                });
            }
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void endEvent(UTEvent event) {
            if (AndroidInstantRuntime.support($ipChange, "-960322106")) {
                $ipChange.ipc$dispatch("-960322106", new Object[]{this, event});
                return;
            }
            LTrackerUtils.printUTEvent("endEvent", event);
            final UTEvent cloneEvent = UTListenerProvider.cloneEvent(event);
            if (cloneEvent != null) {
                LTListenerHandler.get().post(new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-573413185")) {
                            $ipChange.ipc$dispatch("-573413185", new Object[]{this});
                        } else {
                            LTrackerListenerMgr.instance.endEvent(cloneEvent);
                        }
                    }
                });
            }
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void beginEvent(UTEvent event) {
            if (AndroidInstantRuntime.support($ipChange, "417577144")) {
                $ipChange.ipc$dispatch("417577144", new Object[]{this, event});
                return;
            }
            LTrackerUtils.printUTEvent("beginEvent", event);
            final UTEvent cloneEvent = UTListenerProvider.cloneEvent(event);
            if (cloneEvent != null) {
                LTListenerHandler.get().post(new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "553982908")) {
                            $ipChange.ipc$dispatch("553982908", new Object[]{this});
                        } else {
                            LTrackerListenerMgr.instance.beginEvent(cloneEvent);
                        }
                    }
                });
            }
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void sessionTimeout() {
            if (AndroidInstantRuntime.support($ipChange, "460209610")) {
                $ipChange.ipc$dispatch("460209610", new Object[]{this});
                return;
            }
            // Runs at once on the calling thread and goes to SessionUpdate, not to
            // LTrackerListenerMgr; this is one of the few callbacks here that is not posted.
            SessionUpdate.instance.onSessionTimeout();
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void viewBecomeVisible(final String pageName, final String block, final String viewId) {
            if (AndroidInstantRuntime.support($ipChange, "-151890899")) {
                $ipChange.ipc$dispatch("-151890899", new Object[]{this, pageName, block, viewId});
                return;
            }
            // pageName, block and viewId are captured as they are and passed to onBlockVisible
            // when the task runs.
            LTListenerHandler.get().post(new Runnable() {
                private transient IpChange $ipChange;

                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-1933529925")) {
                        $ipChange.ipc$dispatch("-1933529925", new Object[]{this});
                    } else {
                        LTrackerListenerMgr.instance.onBlockVisible(pageName, block, viewId);
                    }
                }
            });
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void pageDisAppear(UTTracker utTracker, Object page) {
            if (AndroidInstantRuntime.support($ipChange, "-1820846983")) {
                $ipChange.ipc$dispatch("-1820846983", new Object[]{this, utTracker, page});
                return;
            }
            // LTracker.onPagePause is called synchronously with null and false, so it has already
            // run by the time any listener gets onUTPageDisappear from the queued task.
            LTracker.onPagePause(page, null, false);
            // Only a weak reference to the page goes into the queue, so a pending task does not
            // keep the page object reachable; listeners may find it cleared.
            final WeakReference pageWeakRef = new WeakReference(page);
            final UTTracker postedTracker = utTracker;
            LTListenerHandler.get().post(new Runnable() {
                private transient IpChange $ipChange;

                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-126075462")) {
                        $ipChange.ipc$dispatch("-126075462", new Object[]{this});
                    } else {
                        LTrackerListenerMgr.instance.onUTPageDisappear(postedTracker, pageWeakRef);
                    }
                }
            });
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void pageDisAppearEnd(UTTracker tracker, Object page, Map<String, String> map) {
            if (AndroidInstantRuntime.support($ipChange, "-177683975")) {
                $ipChange.ipc$dispatch("-177683975", new Object[]{this, tracker, page, map});
                return;
            }
            // Keeps the base UTTrackerListener behaviour first, then, on the calling thread and
            // only for the page TrackerHelper reports as the front page, hands the page and its
            // map to H5PageHelper; other pages get no H5 handling.
            super.pageDisAppearEnd(tracker, page, map);
            if (TrackerHelper.instance.isFrontPage(page)) {
                H5PageHelper.onPageDisAppearEnd(page, map);
            }
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void pageAppear(UTTracker utTracker, Object page, final String aCustomPageName, final boolean aIsDonotSkipFlag) {
            if (AndroidInstantRuntime.support($ipChange, "1120460897")) {
                $ipChange.ipc$dispatch("1120460897", new Object[]{this, utTracker, page, aCustomPageName, aIsDonotSkipFlag});
                return;
            }
            // As in pageDisAppear the page is held weakly; the custom name and skip flag are
            // passed unchanged to onUTPageAppear.
            final WeakReference pageWeakRef = new WeakReference(page);
            final UTTracker postedTracker = utTracker;
            LTListenerHandler.get().post(new Runnable() {
                private transient IpChange $ipChange;

                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "1681379001")) {
                        $ipChange.ipc$dispatch("1681379001", new Object[]{this});
                    } else {
                        LTrackerListenerMgr.instance.onUTPageAppear(postedTracker, pageWeakRef, aCustomPageName, aIsDonotSkipFlag);
                    }
                }
            });
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void addExposureViewToCommit(final String block, String extra, final String spm, final String scm, final Map<String, String> args) {
            if (AndroidInstantRuntime.support($ipChange, "878930151")) {
                $ipChange.ipc$dispatch("878930151", new Object[]{this, block, extra, spm, scm, args});
                return;
            }
            LTListenerHandler.get().post(new Runnable() {
                private transient IpChange $ipChange;

                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-806133832")) {
                        $ipChange.ipc$dispatch("-806133832", new Object[]{this});
                        return;
                    }
                    // Builds the track map from args via LTrackerUtils.copyLogMap and then sets
                    // spm, scm, the "ARG1" key (with block as value) and the
                    // "_ltracker_aop_autoexp" marker, replacing any entries args already had under
                    // those keys.
                    Map<String, String> copyLogMap = LTrackerUtils.copyLogMap(args);
                    copyLogMap.put("spm", spm);
                    copyLogMap.put("scm", scm);
                    copyLogMap.put(LogField.ARG1.name(), block);
                    copyLogMap.put("_ltracker_aop_autoexp", "1");
                    // Reported as event "2201" with the exposure spm passed both as the spm
                    // argument and inside the map.
                    LTrackerListenerMgr.instance.onTrack("2201", spm, copyLogMap);
                }
            });
        }

        @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
        public void send(UTTracker tracker, final Map<String, String> map) {
            if (AndroidInstantRuntime.support($ipChange, "-1026406092")) {
                $ipChange.ipc$dispatch("-1026406092", new Object[]{this, tracker, map});
            } else if (map != null) {
                // The map from copyLogMap is taken on the calling thread before posting, and the
                // event id is read from its "EVENTID" entry; a null map does nothing.
                final Map copyLogMap = LTrackerUtils.copyLogMap(map);
                final String eventId = (String) copyLogMap.get("EVENTID");
                // Forwards ids "2001" and "2101" always, and "2201" unless the map has
                // "_ltracker_auto_exp_log_" equal to "1" and also an "expdata" key. Example: a
                // 2201 with "_ltracker_auto_exp_log_"="1" and expdata is dropped; the same map
                // without expdata is forwarded. Any other id, or no EVENTID, posts nothing.
                if ("2001".equals(eventId) || "2101".equals(eventId) || ("2201".equals(eventId) && (!"1".equals(copyLogMap.get("_ltracker_auto_exp_log_")) || !copyLogMap.containsKey("expdata")))) {
                    LTListenerHandler.get().post(new Runnable() {
                        private transient IpChange $ipChange;

                        public void run() {
                            if (AndroidInstantRuntime.support($ipChange, "1001320631")) {
                                $ipChange.ipc$dispatch("1001320631", new Object[]{this});
                                return;
                            }
                            String spm = (String) copyLogMap.get("spm");
                            // page view events carry their spm under "spm-cnt"
                            String trackSpm = "2001".equals(eventId) ? (String) copyLogMap.get("spm-cnt") : spm;
                            LTrackerListenerMgr.instance.onTrack(eventId, trackSpm, copyLogMap);
                        }
                    });
                }
            }
        }
    };

    /**
     * Returns the single static listener built when the class loads; every call yields the same
     * object.
     */
    public static UTTrackerListener getUTTrackerListener() {
        if (AndroidInstantRuntime.support($ipChange, "-1716689924")) {
            return (UTTrackerListener) $ipChange.ipc$dispatch("-1716689924", new Object[0]);
        }
        return trackerListener;
    }

    /**
     * Likewise returns the one static plugin instance.
     */
    public static UTPlugin getUTPlugin() {
        if (AndroidInstantRuntime.support($ipChange, "-1112997307")) {
            return (UTPlugin) $ipChange.ipc$dispatch("-1112997307", new Object[0]);
        }
        return plugin;
    }

    /**
     * Builds a new UTEvent through its String constructor using the source's key, then copies
     * values through the public getters and setters and several private fields by reflection.
     * Returns null instead of throwing, so the callers can simply skip posting.
     */
    private static UTEvent cloneEvent(UTEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "-985261661")) {
            return (UTEvent) $ipChange.ipc$dispatch("-985261661", new Object[]{event});
        }
        try {
            // The constructor is looked up as declared and made accessible before use, so it need
            // not be public; a change to its signature lands in the catch below.
            Constructor<UTEvent> declaredConstructor = UTEvent.class.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
            UTEvent copy = declaredConstructor.newInstance(event.getKey());
            copy.setEventId(event.getEventId());
            copy.setPageName(event.getPageName());
            copy.setArg1(event.getArg1());
            copy.setArg2(event.getArg2());
            copy.setToLog(event.getToLog());
            copy.setScene(event.getScene());
            copy.setBizId(event.getBizId());
            copy.setContext(event.getContext());
            copy.setToTrigger(event.getToTrigger());
            // The remaining fields are written by name through ReflectUtils; mBeginTime comes from
            // getBeginTime(), mDuration from getArg3(), and the rest from the same-named private
            // field of the source.
            copy.updateProperties(event.getProperties());
            ReflectUtils.setDeclaredValue(copy, "mBeginTime", event.getBeginTime());
            ReflectUtils.setDeclaredValue(copy, "mH5Pv", ReflectUtils.getDeclaredValue(event, "mH5Pv"));
            ReflectUtils.setDeclaredValue(copy, "mDuration", event.getArg3());
            ReflectUtils.setDeclaredValue(copy, "mDuringTimeBegin", ReflectUtils.getDeclaredValue(event, "mDuringTimeBegin"));
            ReflectUtils.setDeclaredValue(copy, "mBeginScroll", ReflectUtils.getDeclaredValue(event, "mBeginScroll"));
            ReflectUtils.setDeclaredValue(copy, "mScrollX", ReflectUtils.getDeclaredValue(event, "mScrollX"));
            ReflectUtils.setDeclaredValue(copy, "mScrollY", ReflectUtils.getDeclaredValue(event, "mScrollY"));
            ReflectUtils.setDeclaredValue(copy, "mScheduledFutureList", ReflectUtils.getDeclaredValue(event, "mScheduledFutureList"));
            ReflectUtils.setDeclaredValue(copy, "mSceneNameList", ReflectUtils.getDeclaredValue(event, "mSceneNameList"));
            return copy;
        } catch (Throwable e) {
            // Any Throwable, including a missing field or constructor, is logged and turned into a
            // null result.
            Logger.e("cloneUTEvent fail", e, new Object[0]);
            return null;
        }
    }
}
