// Stand-in for the device log kit: lines go to logcat and to a bounded in-memory journal on this
// machine (nothing is uploaded), where getRecentLogs reads them back.
package com.taobao.tao.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TLog {
    static final int MAX_LINES = 2000;
    private static final LinkedList<String> journal = new LinkedList<>();

    static void write(int priority, String module, String tag, String msg, Throwable tr) {
        String t = tag == null ? (module == null ? "TLog" : module) : tag;
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + "\n" + Log.getStackTraceString(tr);
        }
        Log.println(priority, t, text);
        String line = "PVDIWEA".charAt(Math.max(0, Math.min(priority - 1, 6))) + "/"
                + (module == null ? "" : module + "/") + t + ": " + text;
        LogLevel level = priority <= Log.VERBOSE ? LogLevel.V : priority == Log.DEBUG ? LogLevel.D
                : priority == Log.INFO ? LogLevel.I : priority == Log.WARN ? LogLevel.W : LogLevel.E;
        com.taobao.tao.log.interceptor.TLogInterceptorManager.dispatch(level, LogCategory.CodeLog, module, t, text);
        synchronized (journal) {
            journal.add(line);
            if (journal.size() > MAX_LINES) {
                journal.removeFirst();
            }
        }
    }

    /** The journal's lines, oldest first. */
    public static List<String> getRecentLogs() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }

    public static void logv(String tag, String msg) { write(Log.VERBOSE, null, tag, msg, null); }
    public static void logv(String module, String tag, String msg) { write(Log.VERBOSE, module, tag, msg, null); }
    public static void logd(String tag, String msg) { write(Log.DEBUG, null, tag, msg, null); }
    public static void logd(String module, String tag, String msg) { write(Log.DEBUG, module, tag, msg, null); }
    public static void logi(String tag, String msg) { write(Log.INFO, null, tag, msg, null); }
    public static void logi(String module, String tag, String msg) { write(Log.INFO, module, tag, msg, null); }
    public static void logw(String tag, String msg) { write(Log.WARN, null, tag, msg, null); }
    public static void logw(String module, String tag, String msg) { write(Log.WARN, module, tag, msg, null); }
    public static void logw(String tag, String msg, Throwable tr) { write(Log.WARN, null, tag, msg, tr); }
    public static void logw(String module, String tag, String msg, Throwable tr) { write(Log.WARN, module, tag, msg, tr); }
    public static void loge(String tag, String msg) { write(Log.ERROR, null, tag, msg, null); }
    public static void loge(String module, String tag, String msg) { write(Log.ERROR, module, tag, msg, null); }
    public static void loge(String tag, String msg, Throwable tr) { write(Log.ERROR, null, tag, msg, tr); }
    public static void loge(String module, String tag, String msg, Throwable tr) { write(Log.ERROR, module, tag, msg, tr); }
}
