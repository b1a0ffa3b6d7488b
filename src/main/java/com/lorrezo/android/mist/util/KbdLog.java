/*
 * Sends SDK log messages to a logger chosen on each call. When the MistCore config supplies a
 * logger, that logger is used; otherwise a lazily created DefaultLogger writes to android.util.Log
 * under the tag "MIST-SDK", and only when MistCore.staticDebug() is true. Every static method
 * first asks AndroidInstantRuntime whether the $ipChange hook supports its id; if so the call goes
 * to the hook and the method's own body is skipped. The level passed on is one of the
 * android.util.Log constants.
 */
package com.lorrezo.android.mist.util;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;

/**
 * Log util class
 *
 */
public class KbdLog {
    /**
     * Never assigned in this class, so it stays null unless set from outside; each method checks
     * it before running its own body.
     */
    private static transient IpChange $ipChange;
    final static String TAG = "MIST-SDK";
    /**
     * Fallback logger, created on the first getLogger call that finds no configured logger and
     * then reused.
     */
    static Config.Logger sDefaultLogger;

    /**
     * VERBOSE, DEBUG and INFO messages are passed with a null throwable.
     */
    public static void v(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "642708247")) {
            ipChange.ipc$dispatch("642708247", new Object[]{msg});
            return;
        }
        getLogger().log(Log.VERBOSE, msg, null);
    }

    public static void d(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1326984215")) {
            ipChange.ipc$dispatch("-1326984215", new Object[]{msg});
            return;
        }
        getLogger().log(Log.DEBUG, msg, null);
    }

    public static void i(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1367636228")) {
            ipChange.ipc$dispatch("1367636228", new Object[]{msg});
            return;
        }
        getLogger().log(Log.INFO, msg, null);
    }

    public static void w(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1395348042")) {
            ipChange.ipc$dispatch("-1395348042", new Object[]{msg});
            return;
        }
        getLogger().log(Log.WARN, msg, null);
    }

    public static void e(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "929926792")) {
            ipChange.ipc$dispatch("929926792", new Object[]{msg});
            return;
        }
        getLogger().log(Log.ERROR, msg, null);
    }

    /**
     * The throwable reaches the logger as given; DefaultLogger passes it on only for the warn,
     * error and assert levels.
     */
    public static void e(String msg, Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1471826541")) {
            ipChange.ipc$dispatch("1471826541", new Object[]{msg, throwable});
            return;
        }
        getLogger().log(Log.ERROR, msg, throwable);
    }

    public static Config.Logger getLogger() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44582103")) {
            return (Config.Logger) ipChange.ipc$dispatch("44582103", new Object[0]);
        }
        // The default is used when either the config or its logger is null. The config is read
        // again on each call, so a logger set later replaces the default from then on.
        if (MistCore.getInstance().getConfig() == null || MistCore.getInstance().getConfig().getLogger() == null) {
            if (sDefaultLogger == null) {
                sDefaultLogger = new DefaultLogger();
            }
            return sDefaultLogger;
        }
        return MistCore.getInstance().getConfig().getLogger();
    }

    public static class DefaultLogger implements Config.Logger {
        private static transient IpChange $ipChange;

        DefaultLogger() {
        }

        @Override
        public void log(int logLevel, String msg, Throwable throwable) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "568718132")) {
                // DefaultLogger writes nothing at any level unless MistCore.staticDebug() returns
                // true.
                if (!MistCore.staticDebug()) {
                    return;
                }
                // The cases are the android.util.Log values VERBOSE=2, DEBUG=3, INFO=4, WARN=5,
                // ERROR=6 and ASSERT=7. The throwable is dropped for 2 to 4, and any other level
                // is ignored.
                switch (logLevel) {
                    case 2:
                        Log.v("MIST-SDK", msg);
                        return;
                    case 3:
                        Log.d("MIST-SDK", msg);
                        return;
                    case 4:
                        Log.i("MIST-SDK", msg);
                        return;
                    case 5:
                        Log.w("MIST-SDK", msg, throwable);
                        return;
                    case 6:
                        Log.e("MIST-SDK", msg, throwable);
                        return;
                    // For ASSERT, an instance in debug mode throws a RuntimeException wrapping msg
                    // and throwable. Otherwise the message is logged again as ERROR and ends in
                    // Log.e.
                    case 7:
                        if (MistCore.getInstance().isDebug()) {
                            throw new RuntimeException(msg, throwable);
                        }
                        log(Log.ERROR, msg, throwable);
                        return;
                    default:
                        return;
                }
            } else {
                ipChange.ipc$dispatch("568718132", new Object[]{this, Integer.valueOf(logLevel), msg, throwable});
            }
        }
    }
}
