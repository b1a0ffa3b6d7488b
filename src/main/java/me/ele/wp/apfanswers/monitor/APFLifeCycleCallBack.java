/*
 * Decides whether the app is in the foreground by counting started activities. It calls
 * ForegroundChangeListener when the count goes from 0 to 1 and again when it returns to 0. It also
 * records each created activity's time in HookLTracker.sActivityTimestamp, keyed by hashCode, and
 * HookLTracker consumes that entry on the page's first resume.
 */
package me.ele.wp.apfanswers.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;

import me.ele.wp.apfanswers.core.CoreFacade;

public class APFLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

    private int activityCount = 0;
    private ForegroundChangeListener foregroundListener;
    private HashSet<String> activeActivities = new HashSet<>();

    public void registerForegroundChanged(Application application, ForegroundChangeListener foregroundListener) {
        application.registerActivityLifecycleCallbacks(this);
        this.foregroundListener = foregroundListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!CoreFacade.isInited() || activity == null) {
            return;
        }
        // Only recorded once CoreFacade reports it is initialized, so activities created earlier
        // get no timestamp.
        HookLTracker.sActivityTimestamp.put(activity.hashCode(), System.currentTimeMillis());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            return;
        }

        activityCount++;
        // Activities are identified by toString, and onActivityStopped removes only entries added
        // here.
        activeActivities.add(activity.toString());
        if (activityCount == 1 && foregroundListener != null) {
            foregroundListener.onForeground(true);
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
        if (activity == null) {
            return;
        }

        // A stop whose start was never counted, for example an activity started before
        // registration, is ignored. This keeps activityCount from going negative.
        if (activeActivities.contains(activity.toString())) {
            activeActivities.remove(activity.toString());
            activityCount--;
            if (activityCount == 0 && foregroundListener != null) {
                foregroundListener.onForeground(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return activityCount > 0;
    }


    public interface ForegroundChangeListener {
        void onForeground(boolean isForeground);
    }
}
