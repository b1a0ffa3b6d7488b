// Stand-in for the performance monitor kit (APM): holds the listeners and tells them what the activity watcher
// (set going by OtherAppApmInitiator) sees.
package com.taobao.application.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApmManager {
    private static final List<Apm.OnPageListener> pageListeners = new CopyOnWriteArrayList<>();
    private static final List<Apm.OnAppLaunchListener> launchListeners = new CopyOnWriteArrayList<>();

    public static IAppPreferences getAppPreferences() {
        return com.taobao.application.common.impl.AppPreferencesImpl.instance();
    }

    public static void addPageListener(Apm.OnPageListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public static void addAppLaunchListener(Apm.OnAppLaunchListener listener) {
        if (listener != null && !launchListeners.contains(listener)) {
            launchListeners.add(listener);
        }
    }

    public static void notifyPageChanged(String pageName, int type, long time) {
        for (Apm.OnPageListener listener : pageListeners) {
            listener.onPageChanged(pageName, type, time);
        }
    }

    public static void notifyLaunchChanged(int type, int status) {
        for (Apm.OnAppLaunchListener listener : launchListeners) {
            listener.onLaunchChanged(type, status);
        }
    }
}
