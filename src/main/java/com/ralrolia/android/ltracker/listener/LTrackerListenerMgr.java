package com.ralrolia.android.ltracker.listener;

import android.app.Activity;

import com.ut.mini.UTEvent;
import com.ut.mini.UTTracker;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the tracker listeners by name and hands each tracker callback on to all of them.
 */
public class LTrackerListenerMgr {
    public static final LTrackerListenerMgr instance = new LTrackerListenerMgr();

    private final Map<String, LTrackerListener> listeners = new ConcurrentHashMap<>();
    private WeakReference<Activity> permissionActivity;

    /** A listener registered under a name already taken replaces the earlier one. */
    public void registerLTrackerListener(LTrackerListener listener) {
        if (listener != null && listener.listenerName() != null) {
            listeners.put(listener.listenerName(), listener);
        }
    }

    public void unregisterLTrackerListener(String name) {
        if (name != null) {
            listeners.remove(name);
        }
    }

    public void onPageCreate(Object page) {
        for (LTrackerListener l : listeners.values()) {
            l.onPageCreate(page);
        }
    }

    public void onPageResume(Object page) {
        for (LTrackerListener l : listeners.values()) {
            l.onPageResume(page);
        }
    }

    public void onPageReady(Object page) {
        for (LTrackerListener l : listeners.values()) {
            l.onPageReady(page);
        }
    }

    public void onPagePause(Object page) {
        for (LTrackerListener l : listeners.values()) {
            l.onPagePause(page);
        }
    }

    public void onPageDestroy(Object page) {
        for (LTrackerListener l : listeners.values()) {
            l.onPageDestroy(page);
        }
    }

    public void onSessionTimeout() {
        for (LTrackerListener l : listeners.values()) {
            l.onSessionTimeout();
        }
    }

    public void onTrack(String eventId, String spm, Map<String, String> map) {
        for (LTrackerListener l : listeners.values()) {
            l.onTrack(eventId, spm, map);
        }
    }

    public void onEventDispatch(String pageName, String eventId, String arg1, String arg2, String arg3, Map<String, String> map) {
        for (LTrackerListener l : listeners.values()) {
            l.onEventDispatch(pageName, eventId, arg1, arg2, arg3, map);
        }
    }

    public void onUTPageAppear(UTTracker tracker, WeakReference<Object> pageRef, String customPageName, boolean isDonotSkipFlag) {
        for (LTrackerListener l : listeners.values()) {
            l.onUTPageAppear(tracker, pageRef, customPageName, isDonotSkipFlag);
        }
    }

    public void onUTPageDisappear(UTTracker tracker, WeakReference<Object> pageRef) {
        for (LTrackerListener l : listeners.values()) {
            l.onUTPageDisappear(tracker, pageRef);
        }
    }

    public void beginEvent(UTEvent event) {
        for (LTrackerListener l : listeners.values()) {
            l.beginEvent(event);
        }
    }

    public void updateEvent(UTEvent event) {
        for (LTrackerListener l : listeners.values()) {
            l.updateEvent(event);
        }
    }

    public void updateEventPageName(UTEvent event) {
        for (LTrackerListener l : listeners.values()) {
            l.updateEventPageName(event);
        }
    }

    public void endEvent(UTEvent event) {
        for (LTrackerListener l : listeners.values()) {
            l.endEvent(event);
        }
    }

    /** Listeners have no hook for a block coming into view; exposure reaches them through onTrack. */
    public void onBlockVisible(String pageName, String block, String viewId) {
    }

    public void onPermissionActivityCreated(Activity activity) {
        permissionActivity = new WeakReference<>(activity);
    }

    public void onRequestPermissions(Activity activity, String[] permissions) {
        permissionActivity = new WeakReference<>(activity);
    }

    public void onPermissionsGranted(Activity activity, String[] permissions) {
        permissionActivity = null;
    }

    /** The permission activity still waiting for an answer, or null. */
    public Activity getPermissionActivity() {
        WeakReference<Activity> ref = permissionActivity;
        return ref == null ? null : ref.get();
    }
}
