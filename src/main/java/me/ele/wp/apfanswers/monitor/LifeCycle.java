/*
 * Tracks whether the app is in the foreground by registering a foreground-change listener on the
 * Application and reacting to each change. The stored state is -1 until the first callback, then 1
 * for foreground or 0 for background. On each change the core is paused or resumed when background
 * upload is disallowed. Once the core is initialized, the change is also logged as a key event,
 * and going to the background resets the upload timeout interval. register must be called, or
 * isForeground keeps returning -1.
 */
package me.ele.wp.apfanswers.monitor;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.wp.apfanswers.core.ApmConfig;
import me.ele.wp.apfanswers.core.CoreFacade;
import me.ele.wp.apfanswers.core.UploadManager;
import me.ele.wp.apfanswers.core.log.keyevent.APFAnswersLogKeyEvent;
import me.ele.wp.apfanswers.core.log.keyevent.LogKeyEvent;

public class LifeCycle {
    public static final int APP_BACKGROUND = 0;
    public static final int APP_FOREGROUND = 1;
    private static transient IpChange $ipChange;
    /**
     * A value of -1 means no foreground change has been reported yet.
     */
    private static int foreground = -1;

    public static int isForeground() {
        if (AndroidInstantRuntime.support($ipChange, "-2029622123")) {
            return ((Integer) $ipChange.ipc$dispatch("-2029622123", new Object[0])).intValue();
        }
        return foreground;
    }

    public static void register(Application application) {
        if (AndroidInstantRuntime.support($ipChange, "854217491")) {
            $ipChange.ipc$dispatch("854217491", new Object[]{application});
            return;
        }
        new APFLifeCycleCallBack().registerForegroundChanged(application, new APFLifeCycleCallBack.ForegroundChangeListener() {
            private transient IpChange $ipChange;

            @Override
            public void onForeground(boolean isForeground) {
                if (AndroidInstantRuntime.support($ipChange, "-1172349836")) {
                    $ipChange.ipc$dispatch("-1172349836", new Object[]{this, Boolean.valueOf(isForeground)});
                    return;
                }
                if (isForeground) {
                    // The values 1 and 0 match APP_FOREGROUND and APP_BACKGROUND.
                    LifeCycle.foreground = 1;
                } else {
                    LifeCycle.foreground = 0;
                }
                if (!ApmConfig.canBackgroundUpload()) {
                    // Pauses the core when going to the background and resumes it in the
                    // foreground. This happens only when background upload is disabled.
                    CoreFacade.setPause(true ^ isForeground);
                }
                // Logging and the timeout reset are skipped until the core is initialized, though
                // the state and pause are still updated.
                if (CoreFacade.isInited()) {
                    LogKeyEvent.build(APFAnswersLogKeyEvent.FrontBack).describe(isForeground ? "进入前台" : "进入后台").record();
                    if (!isForeground) {
                        UploadManager.setTimeoutInterval(ApmConfig.getTimeoutInterval());
                    }
                }
            }
        });
    }
}
