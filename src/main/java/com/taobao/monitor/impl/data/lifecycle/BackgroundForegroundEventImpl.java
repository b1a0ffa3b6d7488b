/*
 * Tracks whether the app is in the background and reports each transition to the APM event
 * listener group. The two transition methods update a flag that two delayed Runnables share; both
 * Runnables are posted on the APM async handler. One Runnable marks the helper as fully in the
 * background and the other emits event 50, each only if the flag still says background when it
 * runs. Returning to the foreground clears the flags and removes both pending Runnables, so a
 * quick round trip cancels them.
 */
package com.taobao.monitor.impl.data.lifecycle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.application.common.IApmEventListener;
import com.taobao.application.common.data.AppLaunchHelper;
import com.taobao.application.common.data.BackgroundForegroundHelper;
import com.taobao.application.common.impl.ApmImpl;

public class BackgroundForegroundEventImpl {

    /**
     * When this is set and supports a method's key string, that method forwards its call here and
     * skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final BackgroundForegroundHelper backgroundHelper;
    private final AppLaunchHelper appLaunchHelper;
    private final IApmEventListener apmEventListener;

    private final static long BACKGROUND_DELAY_MS = 5 * 60 * 1000L;
    private final static long FULL_BACKGROUND_DELAY_MS = 10 * 1000L;

    /**
     * Both Runnables check this flag, so a delayed run that fires after the app has returned to
     * the foreground does nothing.
     */
    private boolean isInBackground = false;
    private final Runnable fullBackgroundTask;
    private final Runnable backgroundTask;

    BackgroundForegroundEventImpl() {
        backgroundHelper = new BackgroundForegroundHelper();
        appLaunchHelper = new AppLaunchHelper();
        apmEventListener = ApmImpl.instance().getApmEventListenerGroup();
        fullBackgroundTask = new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-145673488")) {
                    ipChange.ipc$dispatch("-145673488", new Object[]{this});
                    return;
                }
                // Locks the outer instance so this check-and-set cannot interleave with
                // background2Foreground clearing the flags.
                synchronized (BackgroundForegroundEventImpl.this) {
                    if (isInBackground) {
                        backgroundHelper.setIsInFullBackground(true);
                    }
                }

            }
        };
        backgroundTask = new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;


            @Override
            public void run() {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1953127951")) {
                    ipChange.ipc$dispatch("-1953127951", new Object[]{this});
                    return;
                }
                if (isInBackground) {
                    apmEventListener.onEvent(50);
                }
            }
        };
    }

    void background2Foreground() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686025479")) {
            ipChange.ipc$dispatch("1686025479", new Object[]{this});
            return;
        }
        synchronized (this) {
            isInBackground = false;
            backgroundHelper.setIsInBackground(false);
            backgroundHelper.setIsInFullBackground(false);
        }
        apmEventListener.onEvent(2);

        // Callbacks are removed after the flags are cleared, so a task that runs in between
        // already sees isInBackground as false.
        ApmImpl.instance().getAsyncHandler().removeCallbacks(fullBackgroundTask);
        ApmImpl.instance().getAsyncHandler().removeCallbacks(backgroundTask);

    }

    void foreground2Background() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-737507183")) {
            ipChange.ipc$dispatch("-737507183", new Object[]{this});
            return;
        }
        isInBackground = true;
        backgroundHelper.setIsInBackground(true);
        apmEventListener.onEvent(1);

        // fullBackgroundTask waits 300,000 ms (5 × 60 × 1000) and backgroundTask waits 10,000 ms,
        // so event 50 normally comes first. Repeated calls post again without removing earlier
        // posts.
        ApmImpl.instance().getAsyncHandler().postDelayed(fullBackgroundTask, BACKGROUND_DELAY_MS);
        ApmImpl.instance().getAsyncHandler().postDelayed(backgroundTask, FULL_BACKGROUND_DELAY_MS);
    }

}
