/*
 * Routes log lines at info, error, debug and warn level to the ILogHandler from PkgSDK.adapter()
 * when one is available, falling back to android.util.Log otherwise. Every public method drops a
 * null message, then prefixes the tag, so tag "Net" becomes "PKG_LOG.Net" and a null tag becomes
 * "PKG_LOG.DEFAULT_TAG". The handler is looked up on every call, so installing or replacing the
 * adapter takes effect from the next log line.
 */
package me.ele.pkg_sdk.utils;

import android.util.Log;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.adapter.ILogHandler;

public class LogUtils {


    private static final String LOG_PREFIX = "PKG_LOG";
    private static final String DEFAULT_TAG = "DEFAULT_TAG";

    private static String toLogString(String message) {
        // Callers have already rejected null, so String.valueOf returns the message unchanged
        // here.
        return String.valueOf(message);
    }

    private static String buildTag(String msg) {
        return LOG_PREFIX + "." + (msg == null ? DEFAULT_TAG : msg);
    }

    @Deprecated
    public static void logi(String msg) {
        // The tag passed on still gets the prefix, giving "PKG_LOG.DEFAULT_TAG".
        logi(DEFAULT_TAG, msg);
    }

    public static void logi(String tag, String msg) {
        if (msg == null) {
            return;
        }
        msg = toLogString(msg);
        tag = buildTag(tag);
        ILogHandler logHandler = getLogHandler();
        if (logHandler != null) {
            logHandler.logi(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    @Deprecated
    public static void loge(String msg) {
        loge(DEFAULT_TAG, msg);
    }

    public static void loge(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = buildTag(tag);
        msg = toLogString(msg);
        ILogHandler logHandler = getLogHandler();
        if (logHandler != null) {
            logHandler.loge(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    @Deprecated
    public static void logd(String msg) {
        logd(DEFAULT_TAG, msg);
    }

    public static void logd(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = buildTag(tag);
        msg = toLogString(msg);
        ILogHandler logHandler = getLogHandler();
        if (logHandler != null) {
            logHandler.logd(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void logw(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = buildTag(tag);
        msg = toLogString(msg);
        ILogHandler logHandler = getLogHandler();
        if (logHandler != null) {
            logHandler.logw(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    private static ILogHandler getLogHandler() {
        // Returns null when no adapter is set, which sends every call to android.util.Log.
        return PkgSDK.adapter() == null ? null : PkgSDK.adapter().getLogHandler();
    }
}
