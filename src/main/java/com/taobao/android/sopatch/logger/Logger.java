/*
 * A static logging facade writes every Android log line under the SoPatchLogger tag, prefixing the
 * caller's sub-tag and the message parts joined by buildMessage. A shared static debug flag, true
 * until setDebug changes it, gates i, d, w, printThrowable and throwException. e ignores the flag:
 * it writes to Log.e and also forwards the joined message to TLog, swallowing any Throwable from
 * that call.
 */
package com.taobao.android.sopatch.logger;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.TLog;

public class Logger {
    private static transient IpChange $ipChange = null;
    private static final String TAG = "SoPatchLogger";
    /**
     * This is a plain static field without volatile or locking, so the Java memory model does not
     * promise that a setDebug call on one thread is seen at once by others.
     */
    private static boolean debug = true;

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private Logger() {
    }

    public static boolean isDebug() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "506275611") ? ((Boolean) ipChange.ipc$dispatch("506275611", new Object[0])).booleanValue() : debug;
    }

    public static void setDebug(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2033601189")) {
            ipChange.ipc$dispatch("-2033601189", new Object[]{Boolean.valueOf(enabled)});
            return;
        }
        debug = enabled;
    }

    public static void i(String tag, Object... msgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-108251824")) {
            ipChange.ipc$dispatch("-108251824", new Object[]{tag, msgs});
        } else if (debug) {
            // The line is built as tag + ":" + joined parts; for example, i("Loader", "lib", 3)
            // logs "Loader:->lib->3".
            Log.i(TAG, tag + ":" + buildMessage(msgs));
        }
    }

    public static void d(String tag, Object... msgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "980115019")) {
            ipChange.ipc$dispatch("980115019", new Object[]{tag, msgs});
        } else if (debug) {
            Log.d(TAG, tag + ":" + buildMessage(msgs));
        }
    }

    public static void e(String tag, Object... msgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-955545268")) {
            ipChange.ipc$dispatch("-955545268", new Object[]{tag, msgs});
            return;
        }
        // The error level is not gated by debug, so these lines are written even when debug is
        // false.
        String msg = buildMessage(msgs);
        Log.e(TAG, tag + ":" + msg);
        // Any Throwable from TLog.loge, linkage errors included, is dropped so logging never
        // throws to the caller. TLog receives only the joined message, without the sub-tag.
        try {
            TLog.loge(TAG, msg);
        } catch (Throwable th) {
        }
    }

    public static void w(String tag, Object... msgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1437692066")) {
            ipChange.ipc$dispatch("-1437692066", new Object[]{tag, msgs});
        } else if (debug) {
            Log.w(TAG, tag + ":" + buildMessage(msgs));
        }
    }

    /**
     * The throwable is rethrown wrapped in a RuntimeException only while debug is true. Otherwise
     * the call returns normally, so callers cannot rely on it to stop execution.
     */
    public static void throwException(Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-839649868")) {
            ipChange.ipc$dispatch("-839649868", new Object[]{throwable});
        } else if (debug) {
            throw new RuntimeException(throwable);
        }
    }

    public static void printThrowable(Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-83966786")) {
            ipChange.ipc$dispatch("-83966786", new Object[]{throwable});
        } else if (debug) {
            throwable.printStackTrace();
            // Log.e is skipped for a throwable with a null message, but the stack trace has
            // already gone to standard error.
            if (throwable.getMessage() != null) {
                Log.e(TAG, throwable.getMessage());
            }
        }
    }

    /**
     * Each non-null part is prefixed with "->" and null parts are skipped, so ("a", null, 5) gives
     * "->a->5". A null array, an empty array or an array of only nulls all give "".
     */
    private static String buildMessage(Object... msgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1106890691")) {
            return (String) ipChange.ipc$dispatch("1106890691", new Object[]{msgs});
        }
        if (msgs != null) {
            StringBuilder builder = new StringBuilder();
            for (Object msg : msgs) {
                if (msg != null) {
                    builder.append("->");
                    builder.append(msg.toString());
                }
            }
            return builder.toString();
        }
        return "";
    }
}
