/*
 * Static logging helpers that write to Android's Log, tagging each message with the calling
 * class's simple name, method and line number, read from the current thread's stack trace. Each
 * public method first asks AndroidInstantRuntime whether $ipChange handles its key; if so, it
 * passes its arguments to ipc$dispatch and skips its own body. Verbose, debug, info and warn
 * output depends on enableLocalLog, while both error methods log regardless.
 */
package me.ele.napos.sdk.apm.util;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Locale;

public class LogUtil {
    /**
     * Hook checked at the start of every method; while it stays unset or unsupported for a key,
     * the method's own body runs.
     */
    private static transient IpChange $ipChange;
    public static final int level = 2;
    private static final int MAX_DEPTH = 8;
    private static final String TAG_PREFIX = "PerfMonitor_";
    /**
     * Mutable switch read on each v, d, i and w call, so flipping it takes effect immediately; e
     * ignores it.
     */
    public static boolean enableLocalLog = true;

    /**
     * Builds a tag such as "PerfMonitor_:Foo.onCreate(L:42)" for the code that called a level
     * method.
     */
    private static String callerTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-775023954")) {
            return (String) ipChange.ipc$dispatch("-775023954", new Object[0]);
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 is assumed to be the caller of a level method, with the stack-walk frames,
        // callerTag and the level method above it. Calling callerTag through an extra wrapper
        // layer would tag the wrong frame.
        StackTraceElement stackTraceElement = stackTrace[4];
        String className = stackTraceElement.getClassName();
        // lastIndexOf gives -1 when there is no dot, so +1 keeps the whole name. For "a.b.Foo$Bar"
        // the result is "Foo$Bar".
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        // The locale is fixed, so digit formatting does not follow the device setting.
        String format = String.format(Locale.CHINA, "%s.%s(L:%d)", simpleName, stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber()));
        // The prefix is a non-empty constant, so this branch is the one taken.
        if (!TextUtils.isEmpty(TAG_PREFIX)) {
            return TAG_PREFIX + ":" + format;
        }
        return format;
    }

    public static void v(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1161072139")) {
            ipChange.ipc$dispatch("1161072139", new Object[]{msg});
        } else if (enableLocalLog) {
            Log.v(callerTag(), msg);
        }
    }

    public static void v(String msg, Throwable tr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855168310")) {
            ipChange.ipc$dispatch("-855168310", new Object[]{msg, tr});
        } else if (enableLocalLog) {
            Log.v(callerTag(), msg, tr);
        }
    }

    public static void d(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-808620323")) {
            ipChange.ipc$dispatch("-808620323", new Object[]{msg});
        } else if (enableLocalLog) {
            Log.d(callerTag(), msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368563400")) {
            ipChange.ipc$dispatch("-1368563400", new Object[]{msg, tr});
        } else if (enableLocalLog) {
            Log.d(callerTag(), msg, tr);
        }
    }

    public static void i(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1886000120")) {
            ipChange.ipc$dispatch("1886000120", new Object[]{msg});
        } else if (enableLocalLog) {
            Log.i(callerTag(), msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "682920701")) {
            ipChange.ipc$dispatch("682920701", new Object[]{msg, tr});
        } else if (enableLocalLog) {
            Log.i(callerTag(), msg, tr);
        }
    }

    public static void w(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876984150")) {
            ipChange.ipc$dispatch("-876984150", new Object[]{msg});
        } else if (enableLocalLog) {
            Log.w(callerTag(), msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1303864949")) {
            ipChange.ipc$dispatch("-1303864949", new Object[]{msg, tr});
        } else if (enableLocalLog) {
            Log.w(callerTag(), msg, tr);
        }
    }

    /**
     * Unlike the lower levels, this logs even when enableLocalLog is false.
     */
    public static void e(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1448290684")) {
            ipChange.ipc$dispatch("1448290684", new Object[]{msg});
        } else {
            Log.e(callerTag(), msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1817260039")) {
            ipChange.ipc$dispatch("-1817260039", new Object[]{msg, tr});
        } else {
            Log.e(callerTag(), msg, tr);
        }
    }

    /**
     * Apart from the hook dispatch, this instance method has no effect.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-877628461")) {
            ipChange.ipc$dispatch("-877628461", new Object[]{this});
        }
    }
}
