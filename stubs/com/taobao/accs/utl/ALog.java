// Stand-in for the push connection kit (accs): its log, written to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

public final class ALog {
    public static volatile boolean isUseTlog = true;
    private static volatile boolean printLog = true;
    private static volatile int level = Log.DEBUG;

    private ALog() {
    }

    public static void setUseTlog(boolean useTlog) {
        isUseTlog = useTlog;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    private static String format(String msg, Object... kv) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (kv != null) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
            }
        }
        return sb.toString();
    }

    public static void d(String tag, String msg, Object... kv) {
        if (printLog && level <= Log.DEBUG) {
            Log.d(tag, format(msg, kv));
        }
    }

    public static void i(String tag, String msg, Object... kv) {
        if (printLog && level <= Log.INFO) {
            Log.i(tag, format(msg, kv));
        }
    }

    public static void w(String tag, String msg, Object... kv) {
        if (printLog && level <= Log.WARN) {
            Log.w(tag, format(msg, kv));
        }
    }

    public static void e(String tag, String msg, Object... kv) {
        if (printLog) {
            Log.e(tag, format(msg, kv));
        }
    }

    public static void e(String tag, String msg, Throwable t, Object... kv) {
        if (printLog) {
            Log.e(tag, format(msg, kv), t);
        }
    }
}
