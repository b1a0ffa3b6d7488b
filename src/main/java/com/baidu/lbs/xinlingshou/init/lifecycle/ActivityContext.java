/*
 * Keeps a process-wide list of weak references to activities by listening to application lifecycle
 * callbacks, so getCurrentActivity can return the newest activity still alive. Entries are added
 * on creation and removed when an activity is finishing at post-pause or is destroyed; weak
 * references keep the list from holding activities in memory.
 */
package com.baidu.lbs.xinlingshou.init.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityContext implements Application.ActivityLifecycleCallbacks {

    /**
     * Ordered by creation time, newest at the end.
     */
    private final List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    private ActivityContext() {
    }

    public static ActivityContext get() {
        return ActivityContext.Holder.instance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Scans from the newest entry backwards and returns the first activity not yet collected, or
     * null when the list is empty or every referent is gone.
     */
    public Activity getCurrentActivity() {
        if (activityRefs.size() > 0) {
            for (int i = activityRefs.size() - 1; i >= 0; i--) {
                WeakReference<Activity> activityWeakReference = activityRefs.get(i);
                if (null != activityWeakReference) {
                    Activity activity = activityWeakReference.get();
                    if (null != activity) {
                        return activityWeakReference.get();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPostPaused(Activity activity) {   // remove only when activity.finish() was called
        if (activity.isFinishing()) {
            removeActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /**
     * Also drops cleared references in the same pass, so stale entries don't build up.
     */
    private void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> activityWeakReference = iterator.next();
            if (null == activityWeakReference ||
                    activityWeakReference.get() == null ||
                    activityWeakReference.get() == activity) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Loaded on the first get() call, which creates the single instance.
     */
    static class Holder {
        final static ActivityContext instance = new ActivityContext();
    }
}
