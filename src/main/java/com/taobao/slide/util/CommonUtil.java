/*
 * Static helpers shared across the package: deciding whether the running process is the app's main
 * process, comparing version strings, lenient number parsing, joining and URL-encoding strings, a
 * non-negative string hash, and closing streams quietly. After the first successful lookup, the
 * two process names are cached in static fields, so later calls skip the package manager and
 * activity manager queries. Every method first checks the IpChange field; when
 * AndroidInstantRuntime.support accepts it, the method returns whatever ipc$dispatch returns and
 * skips its own body. getEncodeValue depends on Precondition, and parseLong reports failures
 * through SLog.
 */
package com.taobao.slide.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

public class CommonUtil {
    private static transient IpChange $ipChange;
    private static final String TAG = "CommonUtil";
    /**
     * Cached process names, where empty means not yet resolved. A null left by a failed lookup
     * also counts as empty for TextUtils.isEmpty, so the lookup is retried on the next call.
     */
    private static String appProcessName = "";
    private static String currentProcessName = "";

    public static boolean isMainProcess(Context context) {
        IpChange ipChange = $ipChange;
        boolean result = true;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return ((Boolean) ipChange.ipc$dispatch("", new Object[]{context})).booleanValue();
        } else if (context == null) {
            return true;
        } else {
            try {
                if (TextUtils.isEmpty(appProcessName)) {
                    appProcessName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.processName;
                }
                if (TextUtils.isEmpty(currentProcessName)) {
                    currentProcessName = getRunningProcessName(context, Process.myPid());
                }
                // If either name could not be resolved, result keeps its default of true. Any
                // exception thrown while resolving is swallowed and gives the same outcome.
                if (!TextUtils.isEmpty(appProcessName) && !TextUtils.isEmpty(currentProcessName)) {
                    result = appProcessName.equalsIgnoreCase(currentProcessName);
                }
            } catch (Throwable th) {
            }
            return result;
        }
    }

    /**
     * Scans the entries from PrivacyApi.getRunningAppProcesses for one whose pid matches. Returns
     * null when there is no activity manager or no entry matches. The loop never breaks, so if
     * several entries share the pid, the last one wins.
     */
    private static String getRunningProcessName(Context context, int pid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{context, Integer.valueOf(pid)});
        }
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        if (manager == null) {
            return null;
        }
        String processName = null;
        for (ActivityManager.RunningAppProcessInfo process : PrivacyApi.getRunningAppProcesses(manager)) {
            try {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Uses plain lexicographic String.compareTo, not a numeric comparison. An empty version is
     * never larger, and an empty lastVersion is always exceeded. For example, "1.10" against "1.9"
     * returns false because '1' sorts before '9' at index 2.
     */
    public static boolean isLargerString(String version, String lastVersion) {
        IpChange ipChange = $ipChange;
        boolean result = true;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return ((Boolean) ipChange.ipc$dispatch("", new Object[]{version, lastVersion})).booleanValue();
        } else if (TextUtils.isEmpty(version)) {
            return false;
        } else {
            if (!TextUtils.isEmpty(lastVersion) && version.compareTo(lastVersion) <= 0) {
                result = false;
            }
            return result;
        }
    }

    /**
     * Returns 0 for null or empty input and for text that Long.parseLong rejects, such as "12a";
     * in the second case the exception is logged.
     */
    public static long parseLong(String longStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return ((Long) ipChange.ipc$dispatch("", new Object[]{longStr})).longValue();
        }
        long result = 0;
        try {
            if (!TextUtils.isEmpty(longStr)) {
                result = Long.parseLong(longStr);
            }
        } catch (Exception e) {
            SLog.e(TAG, "parseLong", e, new Object[0]);
        }
        return result;
    }

    /**
     * Joins the entries with "|" and no trailing separator, so ["a","b","c"] gives "a|b|c" and an
     * empty list gives "". The list itself must not be null.
     */
    public static String formatOperateSymbols(List<String> symbols) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{symbols});
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < symbols.size(); i++) {
            if (i == 0) {
                builder.append(symbols.get(i));
            } else {
                builder.append("|").append(symbols.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * URL-encodes value as UTF-8, so "a b" becomes "a+b". Null or empty input leaves result null,
     * and checkNotEmpty then turns that into an IllegalArgumentException.
     */
    public static String getEncodeValue(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{value});
        }
        String result = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        Precondition.checkNotEmpty(result);
        return result;
    }

    /**
     * Decodes value as UTF-8, the reverse of getEncodeValue, but returns null instead of throwing
     * when value is null or empty.
     */
    public static String getDecodeValue(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{value});
        }
        String result = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }

    /**
     * Polynomial hash with base 31, computed in a long. For "ab", h is 97, then 31*97 + 98 = 3105.
     * Overflow wraps silently, and the final mask with Long.MAX_VALUE clears the sign bit, so the
     * result is never negative. Null or empty input hashes to 0.
     */
    public static long hash(String s) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return ((Long) ipChange.ipc$dispatch("", new Object[]{s})).longValue();
        }
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        long h = 0;
        int len = s.length();
        char[] val = s.toCharArray();
        for (int i = 0; i < len; i++) {
            h = (31 * h) + ((long) val[i]);
        }
        return Long.MAX_VALUE & h;
    }

    /**
     * Ignores null and swallows any IOException from close; unchecked exceptions still propagate.
     */
    public static void close(Closeable closeable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{closeable});
            return;
        }
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Builds key=value pairs joined by "&", encoding both parts with the given charset and
     * following the map's iteration order. Entries with a null key are skipped, and a null value
     * is written as an empty string.
     */
    public static String encodeQueryParams(Map<String, String> params, String charset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{params, charset});
        } else if (params == null || params.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(64);
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null) {
                        sb.append(URLEncoder.encode(entry.getKey(), charset));
                        sb.append("=");
                        // URLEncoder writes a space as "+". The replace only affects encoded
                        // spaces, because a literal plus has already become "%2B", so {"q":"a b"}
                        // yields "q=a%20b". Keys are not given this replacement.
                        sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset).replace("+", "%20"));
                        sb.append("&");
                    }
                }
                // Removes the "&" appended after the last pair.
                sb.deleteCharAt(sb.length() - 1);
            } catch (UnsupportedEncodingException e) {
            }
            return sb.toString();
        }
    }
}
