/*
 * Static wrappers over android.util.Log that write only while the shared debugMode flag is true.
 * Messages go under DEFAULT_TAG or a tag the caller passes. The varargs variants call
 * String.format only when arguments are present, so a format passed with no arguments is logged as
 * written, % signs included. setDebugMode switches output off or on for every method here at once,
 * apart from the errors raised by formatting.
 */
package me.ele.napos.utils.debug;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 封装的 Log，debugMode 关闭后不再显示 log
 */
public class DebugLogger {
    private static transient IpChange $ipChange;
    /**
     * Package-private so DebugLoggerUtil in the same package can use it as its default tag.
     */
    static final String DEFAULT_TAG = "DebugLogger";

    /**
     * Starts as true, so every call logs until setDebugMode(false) is called. The flag is shared
     * by all callers in the process.
     */
    private static boolean debugMode = true;

    private DebugLogger() {
    }

    public static void setDebugMode(boolean debugMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "833779004")) {
            change.ipc$dispatch("833779004", new Object[]{debugMode});
            return;
        }
        DebugLogger.debugMode = debugMode;
    }

    public static boolean issDebugMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-496752061")) {
            return (Boolean) change.ipc$dispatch("-496752061", new Object[0]);
        }
        return debugMode;
    }

    public static void d(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28158532")) {
            change.ipc$dispatch("28158532", new Object[]{msg});
            return;
        }
        if (debugMode) {
            Log.d(DEFAULT_TAG, msg);
        }
    }

    public static void dWithTag(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2092806672")) {
            change.ipc$dispatch("2092806672", new Object[]{tag, msg});
            return;
        }
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void dLogMethod(Object obj, String method) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "192763761")) {
            change.ipc$dispatch("192763761", new Object[]{obj, method});
            return;
        }
        // Builds the text before d checks the flag, for example obj printing as Foo with method
        // onCreate gives "Foo---->onCreate". A null obj is written as "null" by string
        // concatenation.
        d(obj + "---->" + method);
    }

    public static void i(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1572188321")) {
            change.ipc$dispatch("-1572188321", new Object[]{msg});
            return;
        }
        if (debugMode) {
            Log.i(DEFAULT_TAG, msg);
        }
    }

    public static void iWithTag(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-937397931")) {
            change.ipc$dispatch("-937397931", new Object[]{tag, msg});
            return;
        }
        if (debugMode) {
            Log.i(tag, msg);
        }
    }

    /**
     * A call with only a message resolves to i(String). This overload is chosen when arguments
     * follow, for example i("%d items", 3) logs "3 items".
     */
    public static void i(String msg, Object... args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "110750066")) {
            change.ipc$dispatch("110750066", new Object[]{msg, args});
            return;
        }
        iWithTag(DEFAULT_TAG, msg, args);
    }

    public static void iWithTag(String tag, String format, Object... args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1730815932")) {
            change.ipc$dispatch("1730815932", new Object[]{tag, format, args});
            return;
        }
        if (debugMode) {
            // A null or empty args array logs format unchanged. Otherwise String.format throws
            // IllegalFormatException if the format does not match the arguments.
            Log.i(tag, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void e(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2009897757")) {
            change.ipc$dispatch("-2009897757", new Object[]{msg});
            return;
        }
        eWithTag(DEFAULT_TAG, msg);
    }

    /**
     * For e("msg", someThrowable), Java picks this exact overload over the varargs one, so the
     * throwable is logged as a stack trace, not formatted into the text.
     */
    public static void e(String msg, Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1067420402")) {
            change.ipc$dispatch("1067420402", new Object[]{msg, throwable});
            return;
        }
        eWithTag(DEFAULT_TAG, msg, throwable);
    }

    public static void eWithTag(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-231221167")) {
            change.ipc$dispatch("-231221167", new Object[]{tag, msg});
            return;
        }
        if (debugMode) {
            Log.e(tag, msg);
        }
    }

    /**
     * e(format) with no extra arguments resolves to e(String), so both paths end in Log.e under
     * DEFAULT_TAG.
     */
    public static void e(String format, Object... args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-736543378")) {
            change.ipc$dispatch("-736543378", new Object[]{format, args});
            return;
        }
        if (debugMode) {
            Log.e(DEFAULT_TAG, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void eWithTag(String tag, String format, Object... args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1100216512")) {
            change.ipc$dispatch("-1100216512", new Object[]{tag, format, args});
            return;
        }
        if (debugMode) {
            Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void eWithTag(String tag, String msg, Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-530110396")) {
            change.ipc$dispatch("-530110396", new Object[]{tag, msg, throwable});
            return;
        }
        if (debugMode) {
            // Log.e with a Throwable adds the throwable's stack trace after the message.
            Log.e(tag, msg, throwable);
        }
    }

    public static void w(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-40205295")) {
            change.ipc$dispatch("-40205295", new Object[]{msg});
            return;
        }
        // The flag is checked here and again inside wWithTag; both checks must pass for output.
        if (debugMode) {
            wWithTag(DEFAULT_TAG, msg);
        }
    }

    public static void wWithTag(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "885950691")) {
            change.ipc$dispatch("885950691", new Object[]{tag, msg});
            return;
        }
        if (debugMode) {
            Log.w(tag, msg);
        }
    }
}
