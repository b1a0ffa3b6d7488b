package me.ele.eriskconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Counts started activities and reports when the first one starts, that is, the app comes to the front. */
public abstract class AppLifeCycleCallback implements Application.ActivityLifecycleCallbacks {
    private int startedCount;

    protected abstract void onAppBroughtToForeground(Context context);

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            onAppBroughtToForeground(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
