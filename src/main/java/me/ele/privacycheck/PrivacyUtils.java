/*
 * Static helpers for formatting and stack inspection: hex-encoding a byte array with a separator,
 * joining varargs with commas, and reading the caller's method or class name from the current
 * thread's stack trace. Each method first offers the call to $ipChange and runs its own body only
 * when support() declines. The helpers share no state.
 */
package me.ele.privacycheck;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PrivacyUtils {
    private transient static IpChange $ipChange;

    public static String toHexString(byte[] bytes, String separator) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "182326537")) {
            return (String) ipChange.ipc$dispatch("182326537", new Object[]{bytes, separator});
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // %02X prints each byte as two uppercase hex digits, and a negative byte prints by its
            // unsigned value, so -1 gives FF. The separator follows every byte but the last, so
            // {0x0A, -1} with ":" gives "0A:FF". An empty array yields "".
            builder.append(String.format("%02X%s", bytes[i], (i < bytes.length - 1) ? separator : ""));
        }
        return builder.toString();
    }

    public static String toArrString(String... items) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1620919935")) {
            return (String) ipChange.ipc$dispatch("-1620919935", new Object[]{items});
        }
        // Null or empty input yields the empty string, and a single element comes back unchanged
        // with no comma.
        if (items == null || items.length == 0) {
            return "";
        }
        if (items.length == 1) {
            return items[0];
        }
        StringBuilder builder = new StringBuilder();
        int lastIndex = 0;
        while (true) {
            // Each element but the last is appended with a trailing comma while lastIndex counts
            // up to length-1, then the final element goes in bare, so {"a","b","c"} gives "a,b,c".
            // The outer loop returns on its first pass.
            for (int i = 0; i < items.length - 1; i++) {
                builder.append(items[i]);
                builder.append(",");
                lastIndex++;
            }
            builder.append(items[lastIndex]);
            return builder.toString();
        }
    }

    public static String toArrString(Object... items) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "533371311")) {
            return (String) ipChange.ipc$dispatch("533371311", new Object[]{items});
        }
        if (items == null || items.length == 0) {
            return "";
        }
        if (items.length == 1) {
            // String.valueOf turns a lone null element into the text "null" rather than returning
            // null.
            return String.valueOf(items[0]);
        }
        StringBuilder builder = new StringBuilder();
        int lastIndex = 0;
        while (true) {
            // Joins the same way as the String overload, appending each element through
            // String.valueOf, so {1, null} gives "1,null".
            for (int i = 0; i < items.length - 1; i++) {
                builder.append(items[i]);
                builder.append(",");
                lastIndex++;
            }
            builder.append(items[lastIndex]);
            return builder.toString();
        }
    }

    public static String getCallerMethodName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-330508714")) {
            return (String) ipChange.ipc$dispatch("-330508714", new Object[0]);
        }
        // Takes the method name at index 3 of this thread's stack trace, or null when it holds
        // fewer than 4 frames.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length >= 4) {
            return trace[3].getMethodName();
        }
        return null;
    }

    public static String getCallerClassName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "812414735")) {
            return (String) ipChange.ipc$dispatch("812414735", new Object[0]);
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Reads index 4, one frame deeper than getCallerMethodName; null when there are fewer
        // than 5 frames.
        if (trace.length >= 5) {
            return trace[4].getClassName();
        }
        return null;
    }
}
