/*
 * Tracks live activities in creation order through lifecycle callbacks so other code can fetch the
 * newest one that still exists. The holder class builds a single instance lazily, and init must
 * register it with the Application before any activity is recorded. Activities are held through
 * weak references, and an entry is dropped when its activity is finishing after a pause or is
 * destroyed, with cleared references pruned in the same pass.
 */
package com.valravel.ebai.reactnative.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityContext implements Application.ActivityLifecycleCallbacks {

    /**
     * Newest entries sit at the end; weak references let a tracked activity be garbage collected
     * even if no removal callback reaches it.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * The JVM initializes Holder on the first call to get(), so the instance is created lazily and
     * only once.
     */
    static class Holder {
        static final ActivityContext instance = new ActivityContext();
    }

    private ActivityContext() {
    }

    public static ActivityContext get() {
        return Holder.instance;
    }

    /**
     * Nothing is recorded until this runs, so getCurrentActivity returns null for activities
     * created before registration.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    public Activity getCurrentActivity() {
        // Scans from the end so the newest still-alive activity wins, skipping cleared references
        // without removing them; for example [A, B cleared] returns A, and an empty or fully
        // cleared list gives null.
        if (activities.size() > 0) {
            for (int i= activities.size()-1;i>=0;i--) {
                WeakReference<Activity> activityReference = activities.get(i);
                if (activityReference != null && activityReference.get() != null)
                    return activityReference.get();
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        // Appended at creation, so order is creation order; resuming an older activity does not
        // move it to the end.
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        // A finishing activity is dropped right after its pause instead of waiting for onDestroy,
        // so getCurrentActivity stops returning it sooner; this callback is only delivered on API
        // 29 and later, where older platforms rely on onActivityDestroyed.
        if (activity.isFinishing()) {
            removeActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity);
    }

    // Drops the given activity along with any references that have been cleared
    private void removeActivity(@NonNull Activity activity) {
        Iterator<WeakReference<Activity>> i = activities.iterator();
        while (i.hasNext()) {
            WeakReference<Activity> activityReference = i.next();
            // Matches by identity and also prunes null and cleared references in the same pass.
            if (activityReference == null || activityReference.get() == null || activityReference.get() == activity) {
                i.remove();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }
}
