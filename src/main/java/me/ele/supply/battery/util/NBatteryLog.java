/*
 * Routes the library's log calls to a swappable backend. The static helpers format a message plus
 * key/value arguments into one string and hand it to the current ILog, which by default writes
 * through TLog under the fixed "NBattery" tag. setLog can replace the backend at runtime, for
 * example with the plain Logcat adapter, and the volatile field makes the swap visible to other
 * threads. Error logs that carry a throwable and go through TLog are flattened into a size-capped
 * text stack trace.
 */
package me.ele.supply.battery.util;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.tao.log.TLog;

@SuppressWarnings("unused")
public class NBatteryLog {
    public static final String TAG = "NBattery";

    private volatile static ILog logImpl;
    public static TLogcat tLogcat = new TLogcat();

    static {
        // The TLog-backed adapter stays the backend from class load until setLog is called.
        logImpl = tLogcat;
    }

    public static void setLog(ILog logImplS) {
        // Null is ignored, so the backend can only be replaced by another non-null one.
        if (logImplS != null) {
            logImpl = logImplS;
        }
    }

    public static ILog getLog() {
        return logImpl;
    }

    public static void d(String module, String message, Object... args) {
        if (logImpl != null)
        { logImpl.d(module, formatMessage(message, args)); }
    }

    public static void i(String module, String message, Object... args) {
        if (logImpl != null)
        { logImpl.i(module, formatMessage(message, args)); }
    }

    public static void w(String module, String message, Object... args) {
        if (logImpl != null)
        { logImpl.w(module, formatMessage(message, args)); }
    }

    public static void w(String module, String message, Throwable tr, Object... args) {
        if (logImpl != null)
        { logImpl.w(module, formatMessage(message, args), tr); }
    }

    public static void e(String module, String message, Object... args) {
        if (logImpl != null)
        { logImpl.e(module, formatMessage(message, args)); }
    }

    public static void e(String module, String message, Throwable tr, Object... args) {
        if (logImpl != null)
        { logImpl.e(module, formatMessage(message, args), tr); }
    }

    /**
     * Arguments are read as key/value pairs: message "scan" with args ("count", 3, "late") yields
     * "scan count:3 late". A null key or value inside a pair prints as empty, while a lone
     * trailing null prints as "null". Calling without varargs passes an empty array, so args is
     * null only when a caller passes null explicitly.
     */
    private static String formatMessage(String message, Object... args) {
        if (message == null && args == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(64);
        if (message != null) {
            builder.append(message);
        }
        if (args != null) {
            int i = 0;
            while ((i + 1) < args.length) {
                builder.append(" ").append(args[i] != null ? args[i] : "")
                        .append(":").append(args[i + 1] != null ? args[i + 1] : "");
                i += 2;
            }
            if (i < args.length) {
                builder.append(" ").append(args[i]);
            }
        }
        return builder.toString();
    }



    /**
     * Builds a header line of message, exception class and exception message, then one "at" line
     * per stack frame; returns null when there is no throwable.
     */
    private static String formatThrowable(String msg, Throwable thr) {
        if (thr == null) {
            return null;
        }
        String cause = msg;
        // Messages longer than 10240 characters are cut to their first 10240 and marked with
        // "...".
        if (!TextUtils.isEmpty(msg) && msg.length() > 10240) {
            cause = String.format("%s...", msg.substring(0, 10240));
        }
        StringBuilder logMsg = new StringBuilder();
        String clsName = thr.getClass().getName();
        String thrMsg = thr.getMessage();
        logMsg.append("\t").append(cause + "\t")
                .append(clsName).append("  ").append(thrMsg).append("\r\n");

        StackTraceElement[] stacks = thr.getStackTrace();
        int stackTotalSize = (stacks != null ? stacks.length : 0);
        if (stacks != null) {
            int maxCount = 30720;
            for (int i = 0; i < stacks.length; i++) {
                // Length is checked before each frame is added, so output can pass 30720
                // characters by one frame line. The closing "... total N." reports the full frame
                // count, not how many were left out.
                if (logMsg.length() >= maxCount) {
                    logMsg.append(String.format("\t... total %d.\r\n", stackTotalSize));
                    break;
                } else {
                    logMsg.append("\tat  ").append(stacks[i]).append("\r\n");
                }
            }
        }
        return logMsg.toString();
    }


    public interface ILog {
        void d(String module, String message);

        void i(String module, String message);

        void w(String module, String message);

        void w(String module, String message, Throwable tr);

        void e(String module, String message);

        void e(String module, String message, Throwable tr);
    }

    public static class TLogcat implements ILog {
        @Override
        public void d(String module, String message) {
            TLog.logd(NBatteryLog.TAG, module, message);
        }

        @Override
        public void i(String module, String message) {
            TLog.logi(NBatteryLog.TAG, module, message);
        }

        @Override
        public void w(String module, String message) {
            TLog.logw(NBatteryLog.TAG, module, message);
        }

        @Override
        public void w(String module, String message, Throwable tr) {
            TLog.logw(NBatteryLog.TAG, module, message, tr);
        }

        @Override
        public void e(String module, String message) {
            TLog.loge(NBatteryLog.TAG, module, message);
        }

        @Override
        public void e(String module, String message, Throwable tr) {
            // Unlike the warning overload, this formats the throwable into the message text
            // instead of passing it to TLog.
            TLog.loge(NBatteryLog.TAG, module, NBatteryLog.formatThrowable(message, tr));
        }
    }

    /**
     * Plain Android logging adapter: the module becomes the Logcat tag, so the "NBattery" tag is
     * not used.
     */
    public static class Logcat implements ILog {
        @Override
        public void d(String module, String message) {
            Log.d(module, message);
        }

        @Override
        public void i(String module, String message) {
            Log.i(module, message);
        }

        @Override
        public void w(String module, String message) {
            Log.w(module, message);
        }

        @Override
        public void w(String module, String message, Throwable tr) {
            Log.w(module, message, tr);
        }

        @Override
        public void e(String module, String message) {
            Log.e(module, message);
        }

        @Override
        public void e(String module, String message, Throwable tr) {
            Log.e(module, message, tr);
        }
    }


}
