/*
 * Sends SDK log messages to Android's Log. The debug, warn, info and error methods write only
 * while ConfigManager.isLogEnabled() returns true. The native variants ignore that switch: when
 * CrashConfig.nativeLogEnabled is set they pass a level number, the tag and the message to
 * JNIBridge.nativeLog, and otherwise they call Log directly.
 */
package com.uc.crashsdk.logging;

import android.util.Log;

import com.uc.crashsdk.ConfigManager;
import com.uc.crashsdk.CrashConfig;
import com.uc.crashsdk.JNIBridge;

public final class CrashLog {
    /**
     * Uses the fixed tag "crashsdk", as warn does, so callers choose only the text.
     */
    public static void debug(String message) {
        if (ConfigManager.isLogEnabled()) {
            Log.d("crashsdk", message);
        }
    }

    public static void warn(String message) {
        if (ConfigManager.isLogEnabled()) {
            Log.w("crashsdk", message);
        }
    }

    public static void info(String tag, String message) {
        if (ConfigManager.isLogEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (ConfigManager.isLogEnabled()) {
            // A null throwable picks the two-argument overload, so no stack trace is printed.
            if (throwable == null) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, throwable);
            }
        }
    }

    public static void infoNative(String tag, String message) {
        if (CrashConfig.nativeLogEnabled) {
            JNIBridge.nativeLog(4, tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void warnNative(String tag, String message) {
        if (CrashConfig.nativeLogEnabled) {
            JNIBridge.nativeLog(5, tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    public static void errorNative(String tag, String message) {
        if (CrashConfig.nativeLogEnabled) {
            JNIBridge.nativeLog(6, tag, message);
        } else {
            Log.e(tag, message);
        }
    }
}
