/*
 * Logs failed runtime checks through DebugLogger: null values, calls off the main thread, and
 * reported errors. It throws only when the static throwOnFailure flag is true; the flag starts
 * false, so by default these methods just log.
 */
package me.ele.napos.utils;

import android.os.Looper;
import android.util.Log;

import me.ele.napos.utils.debug.DebugLogger;

public class Preconditions {
    private static boolean throwOnFailure;

    public static void checkNull(String reference, Object value) {
        if (value == null) {
            DebugLogger.d(String.format(" %s is null ", reference));
            if (throwOnFailure) {
                throw new NullPointerException(String.format(" %s  is null ", reference));
            }
        } else {
            // A passing check also logs the value, using its toString.
            DebugLogger.d(String.format(" %s = %s", reference, value));
        }
    }

    public static void checkMainThread() {
        // A thread with no Looper gets null here, which differs from the main looper and so fails
        // the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugLogger.d("This must be called from a UI thread");
            if (throwOnFailure) {
                throw new IllegalStateException("This must be called from a UI thread");
            }
        }
    }

    public void crashException(String message, Exception e) {
        // A null exception means nothing to report, so the method returns silently.
        if (e == null) {
            return;
        }
        DebugLogger.e(message, e);
        if (throwOnFailure) {
            // The full stack trace text becomes the message of the thrown RuntimeException.
            throw new RuntimeException(Log.getStackTraceString(e));
        }
    }

    public static void throwException(String msg) {
        DebugLogger.e(msg);
        if (throwOnFailure) {
            throw new RuntimeException(msg);
        }
    }
}
