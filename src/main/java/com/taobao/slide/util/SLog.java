/*
 * Logging front end that prefixes every tag with "NSlide." and sends each message either to the
 * TLog adapter or to android.util.Log, depending on one process-wide flag. setUseTLog can change
 * the flag at any time, and every log call reads it afresh. formatMessage builds each message from
 * fixed text followed by the variadic values read as key:value pairs. Callers therefore pass
 * arguments like ("id", 5, "state", s) rather than format placeholders.
 */
package com.taobao.slide.util;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tlog.adapter.AdapterForTLog;

public class SLog {
    private static transient IpChange $ipChange;
    private static final String TAG_PREFIX = "NSlide.";
    private static final String TLOG_ADAPTER_CLASS = "com.taobao.tlog.adapter.AdapterForTLog";
    /**
     * Volatile so that a change made by setUseTLog on one thread is seen by log calls on other
     * threads. It stays false until setUseTLog(true) succeeds.
     */
    private static volatile boolean useTLog = false;

    public static void setUseTLog(boolean use) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{Boolean.valueOf(use)});
            return;
        }
        try {
            // Enabling first loads the adapter class by name. If that class is absent, the
            // Throwable is caught before useTLog is assigned, so the flag keeps its previous
            // value. Disabling skips the lookup and always takes effect.
            if (use) {
                Class.forName(TLOG_ADAPTER_CLASS);
            }
            useTLog = use;
        } catch (Throwable th) {
        }
    }

    /**
     * Each level method routes to the matching AdapterForTLog or Log call. None of them checks
     * whether the level is enabled, so the message is always formatted.
     */
    public static void v(String tag, String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, values});
        } else if (useTLog) {
            AdapterForTLog.logv(prefixTag(tag), formatMessage(format, values));
        } else {
            Log.v(prefixTag(tag), formatMessage(format, values));
        }
    }

    public static void d(String tag, String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, values});
        } else if (useTLog) {
            AdapterForTLog.logd(prefixTag(tag), formatMessage(format, values));
        } else {
            Log.d(prefixTag(tag), formatMessage(format, values));
        }
    }

    public static void i(String tag, String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, values});
        } else if (useTLog) {
            AdapterForTLog.logi(prefixTag(tag), formatMessage(format, values));
        } else {
            Log.i(prefixTag(tag), formatMessage(format, values));
        }
    }

    public static void w(String tag, String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, values});
        } else if (useTLog) {
            AdapterForTLog.logw(prefixTag(tag), formatMessage(format, values));
        } else {
            Log.w(prefixTag(tag), formatMessage(format, values));
        }
    }

    /**
     * Passes wr along with the message. Because this overload is more specific than the plain
     * varargs one, a Throwable given as the third argument selects it and is not formatted as a
     * value.
     */
    public static void w(String tag, String format, Throwable wr, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, wr, values});
        } else if (useTLog) {
            AdapterForTLog.logw(prefixTag(tag), formatMessage(format, values), wr);
        } else {
            Log.w(prefixTag(tag), formatMessage(format, values), wr);
        }
    }

    public static void e(String tag, String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, values});
        } else if (useTLog) {
            AdapterForTLog.loge(prefixTag(tag), formatMessage(format, values));
        } else {
            Log.e(prefixTag(tag), formatMessage(format, values));
        }
    }

    public static void e(String tag, String format, Throwable throwable, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{tag, format, throwable, values});
        } else if (useTLog) {
            AdapterForTLog.loge(prefixTag(tag), formatMessage(format, values), throwable);
        } else {
            Log.e(prefixTag(tag), formatMessage(format, values), throwable);
        }
    }

    /**
     * A null key or value is rendered as empty: (null, 3) gives ":3" and ("id", null) gives "id:".
     */
    private static String formatPair(Object key, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{key, value});
        }
        return ((key == null ? "" : key) + ":") + (value == null ? "" : value);
    }

    private static String prefixTag(String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{tag});
        }
        // String concatenation turns a null tag into "NSlide.null".
        return TAG_PREFIX + tag;
    }

    /**
     * Trace for format "load" with values ("id", 5, "x"): format adds " load", the pair adds "
     * id:5" and moves i to 2, and since 2 == length - 1 the odd trailing value adds " x", giving "
     * load id:5 x". Every piece, including the first, is preceded by a space. format is appended
     * verbatim with no placeholder substitution, and when both arguments are null the result is
     * "".
     */
    private static String formatMessage(String format, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{format, values});
        } else if (format == null && values == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (format != null) {
                builder.append(" ").append(format);
            }
            if (values != null) {
                int i = 0;
                // Consumes values two at a time and stops when fewer than two remain.
                while (i + 1 < values.length) {
                    builder.append(" ").append(formatPair(values[i], values[i + 1]));
                    i += 2;
                }
                // Only an odd-length array leaves one unpaired element, which is printed without a
                // colon.
                if (i == values.length - 1) {
                    builder.append(" ").append(values[i]);
                }
            }
            return builder.toString();
        }
    }
}
