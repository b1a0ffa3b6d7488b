// Stand-in for the analytics kit's tracker listener: told of each log, page and event.
package com.ut.mini.module.trackerlistener;

import com.ut.mini.UTEvent;
import com.ut.mini.UTTracker;

import java.util.Map;

public abstract class UTTrackerListener {
    public abstract String trackerListenerName();

    public void send(UTTracker tracker, Map<String, String> map) {
    }

    public void pageAppear(UTTracker tracker, Object page, String customPageName, boolean isDonotSkipFlag) {
    }

    public void pageDisAppear(UTTracker tracker, Object page) {
    }

    public void pageDisAppearEnd(UTTracker tracker, Object page, Map<String, String> map) {
    }

    public void beginEvent(UTEvent event) {
    }

    public void updateEvent(UTEvent event) {
    }

    public void updateEventPageName(UTEvent event) {
    }

    public void endEvent(UTEvent event) {
    }

    public void sessionTimeout() {
    }

    public void viewBecomeVisible(String pageName, String block, String viewId) {
    }

    public void addExposureViewToCommit(String block, String extra, String spm, String scm, Map<String, String> args) {
    }
}
