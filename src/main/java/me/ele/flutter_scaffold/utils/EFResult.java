/*
 * Delivers MethodChannel results on the Android main thread. Success, error and notImplemented
 * each wrap the callback in a Runnable and pass it to runOnUiThread. That method runs the Runnable
 * at once on the main thread, or posts it to a shared main-looper Handler. Exceptions thrown by a
 * callback are routed to handleCallbackError.
 */
package me.ele.flutter_scaffold.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodChannel;

import me.ele.flutter_scaffold.channel.CrashReportChannel;

public class EFResult {

    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void success(@NonNull final MethodChannel.Result callback, @Nullable final Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.success(result);
                } catch (Throwable throwable) {
                    handleCallbackError(throwable);
                }
            }
        });
    }

    public static void error(@NonNull final MethodChannel.Result callback,
                             final String errorCode,
                             @Nullable final String errorMessage,
                             @Nullable final Object errorDetails) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.error(errorCode, errorMessage, errorDetails);
                } catch (Throwable throwable) {
                    handleCallbackError(throwable);
                }
            }
        });
    }

    public static void notImplemented(@NonNull final MethodChannel.Result callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.notImplemented();
                } catch (Throwable throwable) {
                    handleCallbackError(throwable);
                }
            }
        });
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the callback runs synchronously before the calling method returns;
        // from any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * When ScaffoldEnvUtils.isAppDebug is true, the error is rethrown wrapped in a
     * RuntimeException on whichever thread ran the Runnable. Otherwise it is wrapped and reported
     * through CrashReportChannel without rethrowing.
     */
    private static void handleCallbackError(Throwable throwable) {
        if (ScaffoldEnvUtils.isAppDebug()) {
            throw new RuntimeException(throwable);
        }
        CrashReportChannel.sendNativeException(new RuntimeException(throwable));
    }


}
