/*
 * Writes the library's log messages to Android's Log, under the fixed "APFAnswers" tag or a tag
 * the caller passes. Nothing is written unless ApmConfig's debug flag is on. Every method first
 * hands its call to $ipChange when AndroidInstantRuntime reports support for that method's key.
 */
package me.ele.wp.apfanswers.core;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * A helper class for logging.
 */
public class ALog {
    /**
     * When AndroidInstantRuntime.support returns true for a method's key, that method passes its
     * arguments here and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "APFAnswers";

    public static void debug(String message) {
        if (AndroidInstantRuntime.support($ipChange, "-536990578")) {
            $ipChange.ipc$dispatch("-536990578", new Object[]{message});
        } else if (ApmConfig.getDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (AndroidInstantRuntime.support($ipChange, "-57504040")) {
            $ipChange.ipc$dispatch("-57504040", new Object[]{tag, message});
        } else if (ApmConfig.getDebug()) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (AndroidInstantRuntime.support($ipChange, "1660535801")) {
            $ipChange.ipc$dispatch("1660535801", new Object[]{message});
        } else if (ApmConfig.getDebug()) {
            Log.e(TAG, message);
        }
    }

    public static void error(Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "500856678")) {
            $ipChange.ipc$dispatch("500856678", new Object[]{throwable});
        } else if (ApmConfig.getDebug() && throwable != null) {
            Log.e(TAG, throwable.toString());
        }
    }
}
