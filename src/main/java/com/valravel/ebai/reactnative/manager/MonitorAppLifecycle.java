/*
 * Registers a process-wide lifecycle observer so that each time the app as a whole returns to the
 * foreground, the cached-bundle updater is told. onApplicationCreate adds a new observer on every
 * call, so repeated calls would deliver each foreground event more than once.
 */
package com.valravel.ebai.reactnative.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class MonitorAppLifecycle {
    private MonitorAppLifecycle () {
    }
    static class InnerHolder {
        private static final MonitorAppLifecycle instance = new MonitorAppLifecycle();
    }

    public static MonitorAppLifecycle getInstance () {
        return InnerHolder.instance;
    }

    public void onApplicationCreate () {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    public class AppLifecycleListener implements LifecycleObserver {

        // APP 进入前台
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onAppForeground () {
            // ON_START here fires for the whole process, not for each activity, so switching
            // between screens does not trigger it.
            UpdateCachedBundlesManager.getInstance().onAppForeground();
        }

        // APP 退入后台
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackground () {

        }
    }
}
