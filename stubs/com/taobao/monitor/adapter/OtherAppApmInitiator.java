// Stand-in for the performance monitor kit (APM): watches the activities and tells ApmManager's listeners when a
// page is created (type 0) and first drawn (type 3), and when a launch is interactive (cold 0 on the first page
// off the black list, hot 1 when the app comes back to the front).
package com.taobao.monitor.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.taobao.application.common.ApmManager;
import com.taobao.application.common.impl.ApmImpl;
import com.taobao.monitor.impl.processor.custom.PageFactory;
import com.taobao.monitor.impl.processor.launcher.PageList;
import com.taobao.monitor.procedure.PageFactoryProxy;

import java.util.Map;

public class OtherAppApmInitiator {
    private static boolean started;
    private static boolean coldDone;
    private static int startedCount;
    private static boolean wentBack;

    public void init(Application application, Map<String, Object> params) {
        synchronized (OtherAppApmInitiator.class) {
            if (started) {
                return;
            }
            started = true;
        }
        // the kit's own page factory makes the pages the app asks PageFactoryProxy for
        PageFactoryProxy.getInstance().setReal(new PageFactory());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ApmManager.notifyPageChanged(activity.getClass().getName(), 0, SystemClock.uptimeMillis());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(final Activity activity) {
                ApmImpl.instance().setTopActivity(activity);
                final String name = activity.getClass().getName();
                activity.getWindow().getDecorView().post(() -> {
                    ApmManager.notifyPageChanged(name, 3, SystemClock.uptimeMillis());
                    if (!coldDone && !PageList.inBlackList(name)) {
                        coldDone = true;
                        ApmManager.notifyLaunchChanged(0, 2);
                    } else if (coldDone && wentBack) {
                        wentBack = false;
                        ApmManager.notifyLaunchChanged(1, 2);
                    }
                });
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0 && coldDone) {
                    wentBack = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
