/*
 * Wraps android.util.Log so callers can pass any number of message parts. joinArgs turns those
 * parts into one space-separated string before the warning, error, info and wtf calls reach Log.
 * Every public method first checks the shared patch hook. When a patch supports that method's key,
 * the method returns the patched result, cast to its own return type, instead of its own body. The
 * debug, verbose and println methods and getStackTraceString have no body of their own, so without
 * a patch they write nothing and return 0 or an empty string.
 */
package com.taobao.alivfsadapter.utils;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AVFSLogUtils {
    // Hot-patch hook: when a patch supports a method, the call is dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * Returns what Log.w returns, the number of bytes written. A patch for this key must return an
     * Integer, or the cast throws ClassCastException.
     */
    public static int w(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "842357384")) {
            // The arguments are packed in parameter order, and the varargs array travels as a
            // single element rather than being spread out.
            return ((Integer) ipChange.ipc$dispatch("842357384", new Object[]{tag, args})).intValue();
        }
        return Log.w(tag, joinArgs(args));
    }

    /**
     * Passes straight through to Log.isLoggable, so level is expected to be one of Log's priority
     * constants such as Log.DEBUG.
     */
    public static boolean isLoggable(String tag, int level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2029681315")) {
            // The int level is boxed before dispatch, and the patch's Boolean result is unboxed on
            // return.
            return ((Boolean) ipChange.ipc$dispatch("2029681315", new Object[]{tag, Integer.valueOf(level)})).booleanValue();
        }
        return Log.isLoggable(tag, level);
    }

    public static int e(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-922845443")) {
            return ((Integer) ipChange.ipc$dispatch("-922845443", new Object[]{tag, th, args})).intValue();
        }
        // The throwable goes to Log.e as its third argument, so its stack trace is logged after
        // the joined message.
        return Log.e(tag, joinArgs(args), th);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static int wtf(String tag, Throwable th) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "895100286")) {
            return ((Integer) ipChange.ipc$dispatch("895100286", new Object[]{tag, th})).intValue();
        }
        return Log.wtf(tag, th);
    }

    public static int w(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "895637547")) {
            return ((Integer) ipChange.ipc$dispatch("895637547", new Object[]{tag, th, args})).intValue();
        }
        return Log.w(tag, joinArgs(args), th);
    }

    /**
     * Unlike the overload that also takes message parts, this one builds no message string and
     * never calls joinArgs.
     */
    public static int w(String tag, Throwable th) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2027357620")) {
            return ((Integer) ipChange.ipc$dispatch("-2027357620", new Object[]{tag, th})).intValue();
        }
        return Log.w(tag, th);
    }

    public static int e(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1324504182")) {
            return ((Integer) ipChange.ipc$dispatch("1324504182", new Object[]{tag, args})).intValue();
        }
        return Log.e(tag, joinArgs(args));
    }

    public static int wtf(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1009724345")) {
            return ((Integer) ipChange.ipc$dispatch("1009724345", new Object[]{tag, th, args})).intValue();
        }
        // The message and the throwable are both reported through Log.wtf, with the joined parts
        // used as the message.
        return Log.wtf(tag, joinArgs(args), th);
    }

    public static int wtf(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1757129274")) {
            return ((Integer) ipChange.ipc$dispatch("1757129274", new Object[]{tag, args})).intValue();
        }
        return Log.wtf(tag, joinArgs(args));
    }

    public static int i(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2123169670")) {
            return ((Integer) ipChange.ipc$dispatch("-2123169670", new Object[]{tag, args})).intValue();
        }
        return Log.i(tag, joinArgs(args));
    }

    public static int i(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "435699065")) {
            return ((Integer) ipChange.ipc$dispatch("435699065", new Object[]{tag, th, args})).intValue();
        }
        return Log.i(tag, joinArgs(args), th);
    }

    /**
     * Appends each element's String.valueOf text followed by one space. For example, {"open", 3,
     * null} gives "open 3 null " with a trailing space. An empty array gives "", and a null array
     * itself throws NullPointerException in the loop.
     */
    private static String joinArgs(Object[] args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1598940476")) {
            return (String) ipChange.ipc$dispatch("1598940476", new Object[]{args});
        }
        String joined = "";
        for (Object obj : args) {
            StringBuilder sb = new StringBuilder();
            sb.append(joined);
            sb.append(obj);
            sb.append(" ");
            joined = sb.toString();
        }
        return joined;
    }

    public static int d(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        // Without a patch this returns 0 and logs nothing, ignoring tag, th and args.
        return AndroidInstantRuntime.support(ipChange, "885002078") ? ((Integer) ipChange.ipc$dispatch("885002078", new Object[]{tag, th, args})).intValue() : 0;
    }

    public static int d(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        // Unpatched, this returns 0 and writes nothing to the log.
        return AndroidInstantRuntime.support(ipChange, "-1034802827") ? ((Integer) ipChange.ipc$dispatch("-1034802827", new Object[]{tag, args})).intValue() : 0;
    }

    public static String getStackTraceString(Throwable th) {
        IpChange ipChange = $ipChange;
        // Unpatched, this returns an empty string rather than a formatted stack trace.
        return AndroidInstantRuntime.support(ipChange, "-1299507664") ? (String) ipChange.ipc$dispatch("-1299507664", new Object[]{th}) : "";
    }

    public static int println(int priority, String tag, Object... args) {
        IpChange ipChange = $ipChange;
        // The priority is boxed as an Integer for the patch, and the unpatched result is 0.
        return AndroidInstantRuntime.support(ipChange, "2046283729") ? ((Integer) ipChange.ipc$dispatch("2046283729", new Object[]{Integer.valueOf(priority), tag, args})).intValue() : 0;
    }

    public static int v(String tag, Throwable th, Object... args) {
        IpChange ipChange = $ipChange;
        // Unpatched, this returns 0, so verbose messages with a throwable are dropped.
        return AndroidInstantRuntime.support(ipChange, "-1591482228") ? ((Integer) ipChange.ipc$dispatch("-1591482228", new Object[]{tag, th, args})).intValue() : 0;
    }

    public static int v(String tag, Object... args) {
        IpChange ipChange = $ipChange;
        // Unpatched, this returns 0 and the verbose message parts are never joined.
        return AndroidInstantRuntime.support(ipChange, "-1516949625") ? ((Integer) ipChange.ipc$dispatch("-1516949625", new Object[]{tag, args})).intValue() : 0;
    }
}
