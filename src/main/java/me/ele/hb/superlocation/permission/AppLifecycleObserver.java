/*
 * Tracks whether the app is in the foreground by counting resumed activities. It tells registered
 * SwitchProxy listeners when the count rises from zero (foreground) or drops to zero (background).
 * PermissionManager registers it with the Application and adds itself as a proxy. Activities whose
 * class names are in ignoredActivities are left out of the count entirely.
 */
package me.ele.hb.superlocation.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private Set<String> ignoredActivities = new HashSet<>();

    /**
     * Copy-on-write, so proxies can register or unregister while the pause and resume loops are
     * iterating.
     */
    private List<SwitchProxy> proxies = new CopyOnWriteArrayList<>();
    private int resumedCount = 0;

    AppLifecycleObserver() {

    }

    public boolean isForeground() {
        return resumedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!ignoredActivities.contains(activity.getClass().getName())) {
            // The count is decremented before the check, so the background callback fires when the
            // last tracked activity pauses and the count reaches 0.
            resumedCount--;
            if (!isForeground()) {
                for (SwitchProxy proxy : proxies) {
                    proxy.onSwitchToBack();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!ignoredActivities.contains(activity.getClass().getName())) {
            // Checked before incrementing, so the foreground callback fires only on the transition
            // from zero. For example, a count going from 0 to 1 notifies, while 1 to 2 does not.
            if (!isForeground()) {
                for (SwitchProxy proxy : proxies) {
                    proxy.onSwitchToForeground();
                }
            }
            resumedCount++;
        }
    }

    /**
     * Receives the app-level transitions; both methods are called on whatever thread delivers the
     * lifecycle callbacks.
     */
    interface SwitchProxy {

        void onSwitchToForeground();

        void onSwitchToBack();
    }

    public void registerProxy(SwitchProxy switchProxy) {
        if (switchProxy != null) {
            proxies.add(switchProxy);
        }
    }

    public void unRegisterProxy(SwitchProxy switchProxy) {
        if (switchProxy != null) {
            proxies.remove(switchProxy);
        }
    }
}
