// Stand-in for the crash reporter kit (a crash-report service, not rebuilt): once enabled it catches uncaught
// exceptions, writes them with the listener's extras to logcat and hands them on to the previous handler;
// nothing is sent anywhere.
package com.alibaba.motu.crashreporter;

import android.content.Context;
import android.util.Log;

import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.Map;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();
    private volatile String host;
    private volatile String userNick;
    private volatile IUTCrashCaughtListner listener;
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public void changeHost(String host) {
        this.host = host;
    }

    public void setUserNick(String nick) {
        this.userNick = nick;
    }

    public void setCrashCaughtListener(IUTCrashCaughtListner listener) {
        this.listener = listener;
    }

    public void registerLifeCallbacks(Context context) {
    }

    public synchronized boolean enable(Context context, String appId, String appKey, String appVersion,
                                       String channel, String userNick, ReporterConfigure configure) {
        if (userNick != null) {
            this.userNick = userNick;
        }
        if (enabled) {
            return true;
        }
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                IUTCrashCaughtListner l = listener;
                Map<String, String> extras = l == null ? null : l.onCrashCaught(thread, throwable);
                Log.e("MotuCrashReporter", "crash in " + thread.getName() + " (user " + this.userNick + ", version "
                        + appVersion + ", extras " + extras + ")", throwable);
            } catch (Throwable ignored) {
                // the report must not hide the crash
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        return true;
    }
}
