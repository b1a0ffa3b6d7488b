// Stand-in for the analytics kit's UTEventTracker: open duration events by key, in memory.
package com.ut.mini;

import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UTEventTracker {
    private static final UTEventTracker INSTANCE = new UTEventTracker();
    private final Map<String, UTEvent> events = new ConcurrentHashMap<>();

    public static UTEventTracker getInstance() {
        return INSTANCE;
    }

    /** The open event under this key, made on first use. */
    public synchronized UTEvent getEventByKey(String key) {
        UTEvent event = events.get(key);
        if (event == null) {
            event = new UTEvent(key);
            events.put(key, event);
        }
        return event;
    }

    public void beginEvent(UTEvent event) {
        if (event == null) {
            return;
        }
        event.begin();
        UTTrackerListenerMgr.getInstance().beginEvent(event);
    }

    public void updateEvent(UTEvent event) {
        if (event != null) {
            UTTrackerListenerMgr.getInstance().updateEvent(event);
        }
    }

    public void updateEventPageName(UTEvent event) {
        if (event != null) {
            UTTrackerListenerMgr.getInstance().updateEventPageName(event);
        }
    }

    /** Closes the event, sends its log when it asks for one, and forgets it. */
    public void endEvent(UTEvent event) {
        if (event == null) {
            return;
        }
        events.remove(event.getKey());
        event.end();
        UTTrackerListenerMgr.getInstance().endEvent(event);
        if (event.getToLog()) {
            UTAnalytics.getInstance().getDefaultTracker().send(event.toLog());
        }
    }
}
