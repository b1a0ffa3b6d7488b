/*
 * Single-instance access to session data: timeout notices are forwarded to LTrackerListenerMgr,
 * and the session id and timestamp are read from the UT and analytics libraries.
 */
package com.ralrolia.android.ltracker;

import android.os.Handler;

import com.alibaba.analytics.AnalyticsMgr;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.internal.UTTeamWork;

public enum SessionUpdate {

    instance;

    /**
     * session 超时调用
     */
    public void onSessionTimeout() {
        // Handler() binds to the calling thread's Looper and throws if that thread has none.
        // Listeners are notified later on that thread, not during this call.
        new Handler().post(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange,"-221853238")) {
                    $ipChange.ipc$dispatch("-221853238", new Object[]{this});
                    return;
                }
                LTrackerListenerMgr.instance.onSessionTimeout();
            }
        });
    }

    public String getSessionId() {
        return UTTeamWork.getInstance().getUtsid();
    }

    public String getSessionTs() {
        return AnalyticsMgr.getValue("session_timestamp");
    }
}
