/*
 * Exposes the current session id and timestamp from the analytics libraries, and hands session
 * timeouts to the listener manager through a posted runnable.
 */
package com.ralrolia.android.ltracker.session;

import android.os.Handler;

import com.alibaba.analytics.AnalyticsMgr;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ut.mini.internal.UTTeamWork;

/**
 * 处理 session
 */
public enum SessionUpdate {
    instance;

    public void onSessionTimeout() {
        // The no-argument Handler binds to the calling thread's Looper, so onSessionTimeout must
        // be called on a thread that has one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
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
