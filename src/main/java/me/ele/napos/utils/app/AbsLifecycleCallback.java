/*
 * Gives every Application.ActivityLifecycleCallbacks method a default body, so a subclass
 * overrides only the events it needs, as the provider in TrojanApplication does for created,
 * resumed and destroyed. Each default body checks the static $ipChange holder with
 * AndroidInstantRuntime.support and the method's own string key. When the check passes, the call
 * goes to ipc$dispatch with this and the callback's arguments. Otherwise the event is ignored.
 */
package me.ele.napos.utils.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class AbsLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so one holder is shared by every subclass instance. Each method copies it into a
     * local first, so the support check and the dispatch use the same object.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IpChange change = $ipChange;
        // The method has no body of its own after this check, so a subclass that calls super only
        // adds this dispatch step before its own work.
        if (AndroidInstantRuntime.support(change, "1697328252")) {
            change.ipc$dispatch("1697328252", new Object[]{this, activity, savedInstanceState});
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17977607")) {
            change.ipc$dispatch("17977607", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2136124864")) {
            change.ipc$dispatch("-2136124864", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2111104329")) {
            change.ipc$dispatch("2111104329", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-209962797")) {
            change.ipc$dispatch("-209962797", new Object[]{this, activity, outState});
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1296848351")) {
            change.ipc$dispatch("1296848351", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1088016915")) {
            change.ipc$dispatch("1088016915", new Object[]{this, activity});
        }
    }
}
