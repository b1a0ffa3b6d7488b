// Stand-in for the analytics kit's listener registry: hands every call on to each listener.
package com.ut.mini.module.trackerlistener;

import com.ut.mini.UTEvent;
import com.ut.mini.UTTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UTTrackerListenerMgr {
    private static final UTTrackerListenerMgr INSTANCE = new UTTrackerListenerMgr();
    private final List<UTTrackerListener> listeners = new CopyOnWriteArrayList<>();

    public static UTTrackerListenerMgr getInstance() {
        return INSTANCE;
    }

    /** A second listener with the same name replaces the first. */
    public void registerListener(UTTrackerListener listener) {
        if (listener == null) {
            return;
        }
        unregisterListener(listener);
        listeners.add(listener);
    }

    public void unregisterListener(UTTrackerListener listener) {
        if (listener == null) {
            return;
        }
        for (UTTrackerListener l : listeners) {
            String name = l.trackerListenerName();
            if (l == listener || (name != null && name.equals(listener.trackerListenerName()))) {
                listeners.remove(l);
            }
        }
    }

    public void send(UTTracker tracker, Map<String, String> map) {
        for (UTTrackerListener l : listeners) {
            l.send(tracker, map);
        }
    }

    public void pageAppear(UTTracker tracker, Object page, String customPageName, boolean isDonotSkipFlag) {
        for (UTTrackerListener l : listeners) {
            l.pageAppear(tracker, page, customPageName, isDonotSkipFlag);
        }
    }

    public void pageDisAppear(UTTracker tracker, Object page) {
        for (UTTrackerListener l : listeners) {
            l.pageDisAppear(tracker, page);
        }
    }

    public void pageDisAppearEnd(UTTracker tracker, Object page, Map<String, String> map) {
        for (UTTrackerListener l : listeners) {
            l.pageDisAppearEnd(tracker, page, map);
        }
    }

    public void beginEvent(UTEvent event) {
        for (UTTrackerListener l : listeners) {
            l.beginEvent(event);
        }
    }

    public void updateEvent(UTEvent event) {
        for (UTTrackerListener l : listeners) {
            l.updateEvent(event);
        }
    }

    public void updateEventPageName(UTEvent event) {
        for (UTTrackerListener l : listeners) {
            l.updateEventPageName(event);
        }
    }

    public void endEvent(UTEvent event) {
        for (UTTrackerListener l : listeners) {
            l.endEvent(event);
        }
    }

    public void sessionTimeout() {
        for (UTTrackerListener l : listeners) {
            l.sessionTimeout();
        }
    }

    public void viewBecomeVisible(String pageName, String block, String viewId) {
        for (UTTrackerListener l : listeners) {
            l.viewBecomeVisible(pageName, block, viewId);
        }
    }

    public void addExposureViewToCommit(String block, String extra, String spm, String scm, Map<String, String> args) {
        for (UTTrackerListener l : listeners) {
            l.addExposureViewToCommit(block, extra, spm, scm, args);
        }
    }
}
