// Stand-in for the analytics kit's app status monitor: counts started activities to tell
// foreground from background and tells its callbacks when that changes.
package com.ut.mini.module.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UTAppStatusMonitor implements Application.ActivityLifecycleCallbacks {

    public interface UTAppStatusCallbacks {
        void onSwitchForeground();

        void onSwitchBackground();
    }

    private static final UTAppStatusMonitor INSTANCE = new UTAppStatusMonitor();
    private final List<UTAppStatusCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private int started;

    public static UTAppStatusMonitor getInstance() {
        return INSTANCE;
    }

    public void registerAppStatusCallbacks(UTAppStatusCallbacks cb) {
        if (cb != null) {
            callbacks.add(cb);
        }
    }

    public synchronized boolean isInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            toForeground = started++ == 0;
        }
        if (toForeground) {
            for (UTAppStatusCallbacks cb : callbacks) {
                cb.onSwitchForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            started = Math.max(0, started - 1);
            toBackground = started == 0;
        }
        if (toBackground) {
            for (UTAppStatusCallbacks cb : callbacks) {
                cb.onSwitchBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
