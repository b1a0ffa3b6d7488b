/*
 * Gives listener classes a base of empty callbacks for UT tracker events, page lifecycle, session
 * timeout and track calls, so a subclass overrides only the ones it needs and must name itself
 * through listenerName(). Each void body only forwards to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support reports a handler for that method's id; without one the call
 * returns with no effect.
 */
package com.ralrolia.android.ltracker.listener;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTEvent;
import com.ut.mini.UTTracker;
import com.ut.mini.module.trackerlistener.UTTrackerListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class LTrackerListener extends UTTrackerListener {
    private static transient IpChange $ipChange;

    /**
     * The one abstract member, so every concrete listener must supply it; it is separate from
     * trackerListenerName(), which this class answers on its own.
     */
    public abstract String listenerName();

    @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
    public void beginEvent(UTEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "-2080981178")) {
            $ipChange.ipc$dispatch("-2080981178", new Object[]{this, event});
        }
    }

    @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
    public void endEvent(UTEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "476182484")) {
            $ipChange.ipc$dispatch("476182484", new Object[]{this, event});
        }
    }

    /**
     * eventId arrives as text; UTListenerProvider's plugin turns its int id into a String with
     * String.valueOf, so id 2101 reaches LTrackerListenerMgr.onEventDispatch as "2101".
     */
    public void onEventDispatch(String pageName, String eventId, String arg1, String arg2, String arg3, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "196729061")) {
            $ipChange.ipc$dispatch("196729061", new Object[]{this, pageName, eventId, arg1, arg2, arg3, map});
        }
    }

    public void onPageCreate(Object page) {
        if (AndroidInstantRuntime.support($ipChange, "-369694087")) {
            $ipChange.ipc$dispatch("-369694087", new Object[]{this, page});
        }
    }

    public void onPageDestroy(Object page) {
        if (AndroidInstantRuntime.support($ipChange, "-645277965")) {
            $ipChange.ipc$dispatch("-645277965", new Object[]{this, page});
        }
    }

    public void onPagePause(Object page) {
        if (AndroidInstantRuntime.support($ipChange, "-388162185")) {
            $ipChange.ipc$dispatch("-388162185", new Object[]{this, page});
        }
    }

    public void onPageReady(Object page) {
        if (AndroidInstantRuntime.support($ipChange, "1992058858")) {
            $ipChange.ipc$dispatch("1992058858", new Object[]{this, page});
        }
    }

    public void onPageResume(Object page) {
        if (AndroidInstantRuntime.support($ipChange, "286645224")) {
            $ipChange.ipc$dispatch("286645224", new Object[]{this, page});
        }
    }

    public void onSessionTimeout() {
        if (AndroidInstantRuntime.support($ipChange, "-1204162339")) {
            $ipChange.ipc$dispatch("-1204162339", new Object[]{this});
        }
    }

    /**
     * spm may be empty: for dispatched events 19999 and 19997 UTListenerProvider calls
     * LTrackerListenerMgr.onTrack with "" as spm, and for "2001" sends it takes spm from the
     * "spm-cnt" entry.
     */
    public void onTrack(String eventId, String spm, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "1906374874")) {
            $ipChange.ipc$dispatch("1906374874", new Object[]{this, eventId, spm, map});
        }
    }

    /**
     * The page comes wrapped in a WeakReference, so it can be collected before this runs and
     * pageRef.get() may return null; an override must check for that.
     */
    public void onUTPageAppear(UTTracker tracker, WeakReference<Object> pageRef, String customPageName, boolean isDonotSkipFlag) {
        if (AndroidInstantRuntime.support($ipChange, "-908297339")) {
            $ipChange.ipc$dispatch("-908297339", new Object[]{this, tracker, pageRef, customPageName, isDonotSkipFlag});
        }
    }

    public void onUTPageDisappear(UTTracker tracker, WeakReference<Object> pageRef) {
        if (AndroidInstantRuntime.support($ipChange, "1671997421")) {
            $ipChange.ipc$dispatch("1671997421", new Object[]{this, tracker, pageRef});
        }
    }

    @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
    public String trackerListenerName() {
        if (AndroidInstantRuntime.support($ipChange, "-560969900")) {
            return (String) $ipChange.ipc$dispatch("-560969900", new Object[]{this});
        }
        // Default name is the empty string; subclasses identify themselves through listenerName()
        // unless they override this too.
        return "";
    }

    @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
    public void updateEvent(UTEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "1225745418")) {
            $ipChange.ipc$dispatch("1225745418", new Object[]{this, event});
        }
    }

    @Override // com.ut.mini.module.trackerlistener.UTTrackerListener
    public void updateEventPageName(UTEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "1000044772")) {
            $ipChange.ipc$dispatch("1000044772", new Object[]{this, event});
        }
    }
}
