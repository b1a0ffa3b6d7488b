// Stand-in for the analytics kit's logger: tag plus key/value pairs, to a pluggable sink
// (logcat by default); debug lines only when debug is on.
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {
    public interface ILogger {
        void log(int priority, String tag, String message);
    }

    private static final String TAG = "Analytics";
    private static volatile boolean debug;
    private static volatile ILogger logger;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void d() {
        if (debug) {
            print(Log.DEBUG, caller(), "");
        }
    }

    public static void d(String tag, Object... args) {
        if (debug) {
            print(Log.DEBUG, tag, join(args));
        }
    }

    public static void i(String tag, Object... args) {
        if (debug) {
            print(Log.INFO, tag, join(args));
        }
    }

    public static void w(String tag, Object... args) {
        print(Log.WARN, tag, join(args));
    }

    public static void w(String tag, Throwable tr, Object... args) {
        print(Log.WARN, tag, join(args) + "\n" + Log.getStackTraceString(tr));
    }

    public static void e() {
        print(Log.ERROR, caller(), "");
    }

    public static void e(String tag, Object... args) {
        print(Log.ERROR, tag, join(args));
    }

    public static void e(String tag, Throwable tr, Object... args) {
        print(Log.ERROR, tag, join(args) + "\n" + Log.getStackTraceString(tr));
    }

    private static String caller() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        return st.length > 2 ? st[2].getClassName() + "." + st[2].getMethodName() : TAG;
    }

    /** Pairs are written key=value; an odd last item stands alone. */
    static String join(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < args.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(args[i]);
            if (i + 1 < args.length) {
                sb.append('=').append(args[i + 1]);
            }
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, String message) {
        String t = tag == null ? TAG : tag;
        ILogger l = logger;
        if (l != null) {
            l.log(priority, t, message);
        } else {
            Log.println(priority, t, message);
        }
    }
}
