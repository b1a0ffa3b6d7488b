/*
 * Formats component log lines, writes them to the Android log, and mirrors them to KLogHandler
 * when that handler is enabled. The level-specific methods and logFormatted drop priorities below
 * DEBUG, format the message with its varargs and take a trailing Throwable from those varargs.
 * They pass the result to logWithThrowable, which prints the message and then the stack trace as a
 * second line through LogPrinter. LogPrinter prefers a reflectively found Log.println and falls
 * back to a direct call.
 */
package com.uc.webview.internal.setup.component;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.base.klog.KLogHandler;

import java.lang.reflect.Method;
import java.util.Locale;

import p.r.o.x.y.PrivacyApi;

public final class ComponentLog {
    /**
     * Hook object checked at the start of each method; when it supports the method's id, the call
     * is routed to it and the body is skipped.
     */
    private static transient IpChange $ipChange;

    private static void logErrorMessage(String tag, String message) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720491878")) {
            ipChange.ipc$dispatch("-720491878", new Object[]{tag, message});
            return;
        }
        ComponentLog.logWithThrowable(Log.ERROR, tag, message, (Throwable) null);
    }

    final static class LevelMap {
        /**
         * Indexed by Android log priority 0 to 8 and mapped to the level given to KLogHandler:
         * VERBOSE and DEBUG give 0, INFO 1, WARN 2, ERROR and ASSERT 3. A priority above 8 would
         * index past the end.
         */
        private static final int[] levels = new int[]{0, 0, 0, 0, 1, 2, 3, 3, 3};
    }

    private static void logErrorWithTrace(String tag, String message, Throwable ex) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1899646363")) {
            ipChange.ipc$dispatch("1899646363", new Object[]{tag, message, ex});
            return;
        }
        ComponentLog.logWithThrowable(Log.ERROR, tag, message, ex);
    }

    public static void logVerbose(String tag, String message, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1280928169")) {
            ipChange.ipc$dispatch("-1280928169", new Object[]{tag, message, args});
            return;
        }
        // VERBOSE is below DEBUG, so isLoggable returns true here and the method returns without
        // logging.
        if (ComponentLog.isLoggable(Log.VERBOSE)) return;

        String formatted = format(message, args);
        Throwable ex = extractThrowable(args);
        if (ex != null) {
            ComponentLog.logWithThrowable(Log.VERBOSE, tag, formatted, ex);
        } else {
            ComponentLog.logWithThrowable(Log.VERBOSE, tag, formatted, (Throwable) null);
        }
    }

    public static void logInfo(String tag, String message, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1000578280")) {
            ipChange.ipc$dispatch("-1000578280", new Object[]{tag, message, args});
            return;
        }
        if (ComponentLog.isLoggable(Log.INFO)) {
            return;
        }
        // A Throwable given as the last argument goes both to String.format, which ignores surplus
        // arguments, and to the printer as a stack trace after the message.
        String formatted = format(message, args);
        Throwable ex = extractThrowable(args);
        if (ex != null) {
            ComponentLog.logWithThrowable(Log.INFO, tag, formatted, ex);
        } else {
            ComponentLog.logWithThrowable(Log.INFO, tag, formatted, (Throwable) null);
        }
    }

    public static void logWarn(String tag, String message, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720228391")) {
            ipChange.ipc$dispatch("-720228391", new Object[]{tag, message, args});
            return;
        }
        if (ComponentLog.isLoggable(Log.WARN)) {
            return;
        }
        String formatted = format(message, args);
        Throwable ex = extractThrowable(args);
        if (ex != null) {
            ComponentLog.logWithThrowable(Log.WARN, tag, formatted, ex);
        } else {
            ComponentLog.logWithThrowable(Log.WARN, tag, formatted, (Throwable) null);
        }
    }

    public static void logError(String tag, String message, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-439878502")) {
            ipChange.ipc$dispatch("-439878502", new Object[]{tag, message, args});
            return;
        }
        // Both branches end in logWithThrowable at ERROR level and differ only in whether a stack
        // trace follows.
        if (ComponentLog.isLoggable(Log.ERROR)) return;

        String formatted = format(message, args);
        Throwable ex = extractThrowable(args);
        if (ex != null) {
            ComponentLog.logErrorWithTrace(tag, formatted, ex);
        } else {
            ComponentLog.logErrorMessage(tag, formatted);
        }
    }

    public static void logFormatted(int level, String tag, String message, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "759009728")) {
            ipChange.ipc$dispatch("759009728", new Object[]{level, tag, message, args});
            return;
        }
        // level must be 0 to 8 when KLogHandler is enabled, since it indexes LevelMap.levels.
        if (ComponentLog.isLoggable(level)) return;

        ComponentLog.logWithThrowable(level, tag, format(message, args), extractThrowable(args));
    }

    public static void logWithThrowable(int level, String tag, String message, Throwable ex) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-520088892")) {
            ipChange.ipc$dispatch("-520088892", new Object[]{level, tag, message, ex});
            return;
        }
        // Checked again because this public method can be called directly.
        if (ComponentLog.isLoggable(level)) return;

        LogPrinter.printLine(level, tag, message);
        if (ex != null) {
            // The stack trace is printed as its own entry with the same level and tag.
            LogPrinter.printLine(level, tag, Log.getStackTraceString(ex));
        }

        if (KLogHandler.isEnabled()) {
            // KLogHandler gets the formatted message and the throwable separately, with the
            // current time, process id and thread id.
            KLogHandler.postLogMessage(System.currentTimeMillis(), android.os.Process.myPid(),
                    android.os.Process.myTid(), LevelMap.levels[level], tag, message, ex);
        }
    }

    final public static class LogPrinter {
        private static transient IpChange $ipChange;
        /**
         * Null when the static lookup fails or after any reflective call throws; printLine then
         * calls Log.println directly.
         */
        private static Method printlnMethod;

        static {
            try {
                Class<?> klass = Class.forName("android.util.Log");
                printlnMethod = klass.getDeclaredMethod(
                        "println", int.class, String.class, String.class);
            } catch (Throwable ignored) {
            }
        }

        static void printLine(int level, String tag, String message) {
            IpChange ipChange = ComponentLog.LogPrinter.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-390893260")) {
                ipChange.ipc$dispatch("-390893260", new Object[]{level, tag, message});
                return;
            }
            // Level 5 with tag "Setup" is printed as tag "W Setup" at level 6 on the reflective
            // path; other levels below 4 or above 5 get two spaces before the tag.
            String _tag = (level == 4 ? "I " : (level == 5 ? "W " : "  ")) + tag;
            // info and warning lines are printed at error level, tagged with their own level
            int _level = level == 4 || level == 5 ? 6 : level;

            if (printlnMethod != null) {
                try {
                    PrivacyApi.invoke(printlnMethod, null, _level, _tag, message);
                    return;
                } catch (Throwable e) {
                    // Clearing the method makes one failure switch every later call to the direct
                    // path.
                    printlnMethod = null;
                }
            }

            // This fallback passes the original level, not the raised one, so info and warning
            // lines keep their own priority here.
            Log.println(level, _tag, message);
        }
    }

    static String format(String format, Object... args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1764228703")) {
            return (String) ipChange.ipc$dispatch("1764228703", new Object[]{format, args});
        }
        // With no arguments the message is returned untouched, so a "%" in it is never read as a
        // pattern; otherwise the default locale shapes numbers.
        return args == null || args.length == 0 ? format :
                String.format(Locale.getDefault(), format, args);
    }

    static Throwable extractThrowable(Object[] args) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1285442992")) {
            return (Throwable) ipChange.ipc$dispatch("-1285442992", new Object[]{args});
        }
        if (args == null || args.length == 0) {
            return null;
        }

        // Only the last argument is checked; a Throwable anywhere else in the list serves only as
        // a format value.
        Object last = args[args.length - 1];
        return last instanceof Throwable ? (Throwable) last : null;
    }

    public static String abbreviate(String s) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550162384")) {
            return (String) ipChange.ipc$dispatch("1550162384", new Object[]{s});
        }
        final int ABBR_LENGTH = 6;
        // Strings longer than six characters are cut to six plus "...", e.g. "abcdefgh" becomes
        // "abcdef..."; null and shorter strings come back unchanged.
        return (s != null && s.length() > ABBR_LENGTH) ? s.substring(0, ABBR_LENGTH) + "..." : s;
    }

    // true for levels below DEBUG, which are dropped
    static boolean isLoggable(int priority) {
        IpChange ipChange = ComponentLog.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2024389823")) {
            return ((Boolean) ipChange.ipc$dispatch("-2024389823", new Object[]{priority})).booleanValue();
        }
        return priority < Log.DEBUG;
    }
}
