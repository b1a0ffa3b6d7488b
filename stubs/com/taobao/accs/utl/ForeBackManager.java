// Stand-in for the push connection kit (accs): follows whether the app is in the foreground.
package com.taobao.accs.utl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForeBackManager implements Application.ActivityLifecycleCallbacks {
    private static final ForeBackManager INSTANCE = new ForeBackManager();

    private volatile boolean initialized;
    private int started;

    public static ForeBackManager getManager() {
        return INSTANCE;
    }

    public synchronized void initialize(Application application) {
        if (!initialized && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            initialized = true;
        }
    }

    public synchronized boolean isAppForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
