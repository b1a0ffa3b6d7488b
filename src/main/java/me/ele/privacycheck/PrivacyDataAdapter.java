/*
 * Tracks the app's foreground state and current activity from activity lifecycle callbacks and
 * returns them through PrivacyDataCallback, leaving the other callback methods to subclasses.
 * Constructing an instance registers the callbacks on the application held by PrivacyManager, so
 * PrivacyManager.init must run first or getApplication throws IllegalStateException. The
 * started-activity count drives isAppBackground, and the moment it drops to zero or below is
 * stored as the background timestamp.
 */
package me.ele.privacycheck;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PrivacyDataAdapter implements PrivacyDataCallback {

    protected Activity currentActivity;
    /**
     * Number of activities started but not yet stopped; it starts at zero, so the app reads as
     * background until the first onActivityStarted.
     */
    protected final AtomicInteger count = new AtomicInteger();
    protected final long launchTimeMillis;
    protected long backgroundTimestamp;

    public PrivacyDataAdapter() {
        // Both timestamps begin at construction time, so getBackgroundTimestamp has a value even
        // before any activity has stopped.
        launchTimeMillis = backgroundTimestamp = System.currentTimeMillis();

        PrivacyManager.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                count.incrementAndGet();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Nothing to do.
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Checks <= 0 rather than == 0. Activities started before this adapter registered
                // get stopped without a matching increment, so the count is held at zero.
                int remaining = count.decrementAndGet();
                if (remaining < 0) {
                    count.compareAndSet(remaining, 0);
                }
                // Example: two started activities give a count of 2; stopping one leaves 1 and the
                // app stays foreground, while stopping the second leaves 0 and records the time.
                if (remaining <= 0) {
                    backgroundTimestamp = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                // Nothing to do.
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one recorded, so destroying any
                // other activity keeps the current page name.
                if (currentActivity != null && currentActivity.equals(activity)) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public boolean isAppBackground() {
        return count.get() <= 0;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public String getCurrentPageName() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity.getClass().getName() : "";
    }

    @Override
    public long getLaunchTimestamp() {
        return launchTimeMillis;
    }

    @Override
    public long getBackgroundTimestamp() {
        return backgroundTimestamp;
    }

    @Override
    public void addCustomData(PrivacyEvent event, HashMap<String, Object> hashMap) {
        // Nothing to do.
    }

    @Override
    public String getCurrentWebUrl() {
        return "";
    }
}
