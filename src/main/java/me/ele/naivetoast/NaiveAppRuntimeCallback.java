/*
 * A lazily created singleton that tracks the most recently resumed Activity once init has
 * registered it with the Application. The reference is replaced on every resume and cleared only
 * when that same activity is destroyed. Pausing or stopping leaves it set, so
 * getCurrentTopActivity can return a paused activity, or null before any resume or after the
 * tracked activity is destroyed.
 */
package me.ele.naivetoast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class NaiveAppRuntimeCallback implements Application.ActivityLifecycleCallbacks {

    private static NaiveAppRuntimeCallback instance;

    private Activity currentActivity;

    private NaiveAppRuntimeCallback() {

    }

    /**
     * Without this call no lifecycle callbacks arrive, and getCurrentTopActivity stays null.
     */
    static void init(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    public static NaiveAppRuntimeCallback getInstance() {
        if (instance == null) {
            instance = new NaiveAppRuntimeCallback();
        }
        return instance;
    }

    public Activity getCurrentTopActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Checking against the destroyed activity keeps the reference when some other activity is
        // destroyed.
        if (currentActivity != null && activity.equals(currentActivity)) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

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
}
