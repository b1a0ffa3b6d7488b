/*
 * Passes exceptions from Flutter calls or native code to one registered callback; until a callback
 * is registered, reports are dropped.
 */
package me.ele.flutter_scaffold.channel;

import io.flutter.plugin.common.MethodCall;

import me.ele.flutter_scaffold.report.FlutterCrashReportManager;

/**
 * 异常上报Channel
 */
public class CrashReportChannel {
    /**
     * Static and shared; each registerReportCallback call replaces the previous callback.
     */
    static CrashReportCallback crashReportCallback;

    public interface CrashReportCallback {
        void sendCrashReport(RuntimeException exp);
    }

    public static void registerReportCallback(CrashReportCallback callback) {
        crashReportCallback = callback;
    }

    public static void sendFlutterException(MethodCall call) {
        // The exception object is built from the call even when no callback is registered.
        RuntimeException runtimeException = FlutterCrashReportManager.create(call);
        if (crashReportCallback != null) {
            crashReportCallback.sendCrashReport(runtimeException);
        }
    }
    public static void sendNativeException(RuntimeException exp) {
        if (crashReportCallback != null) {
            crashReportCallback.sendCrashReport(exp);
        }
    }
}
