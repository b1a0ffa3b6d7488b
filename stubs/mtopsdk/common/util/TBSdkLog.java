// Stand-in for the gateway client (mtopsdk): its log, written to android.util.Log.
package mtopsdk.common.util;

import android.util.Log;

public final class TBSdkLog {
    public enum LogEnable {
        VerboseEnable("V"), DebugEnable("D"), InfoEnable("I"), WarnEnable("W"), ErrorEnable("E"), NoneEnable("L");

        private final String logEnable;

        LogEnable(String logEnable) {
            this.logEnable = logEnable;
        }

        public String getLogEnable() {
            return logEnable;
        }
    }

    private static volatile LogEnable logEnable = LogEnable.DebugEnable;
    private static volatile boolean printLog = true;
    private static volatile boolean tLogEnabled = true;

    private TBSdkLog() {
    }

    public static void setLogEnable(LogEnable enable) {
        if (enable != null) {
            logEnable = enable;
        }
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void setTLogEnabled(boolean enabled) {
        tLogEnabled = enabled;
    }

    public static boolean isTLogEnabled() {
        return tLogEnabled;
    }

    public static boolean isLogEnable(LogEnable level) {
        return level != null && level.ordinal() >= logEnable.ordinal();
    }

    public static void v(String tag, String msg) {
        if (isLogEnable(LogEnable.VerboseEnable)) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnable(LogEnable.DebugEnable)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String seqNo, String msg) {
        d(tag, "[seq:" + seqNo + "]" + msg);
    }

    public static void i(String tag, String msg) {
        if (isLogEnable(LogEnable.InfoEnable)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String seqNo, String msg) {
        i(tag, "[seq:" + seqNo + "]" + msg);
    }

    public static void w(String tag, String msg) {
        if (isLogEnable(LogEnable.WarnEnable)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (isLogEnable(LogEnable.WarnEnable)) {
            Log.w(tag, String.valueOf(msg), t);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable(LogEnable.ErrorEnable)) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLogEnable(LogEnable.ErrorEnable)) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    public static void e(String tag, String seqNo, String msg) {
        e(tag, "[seq:" + seqNo + "]" + msg);
    }

    public static void e(String tag, String seqNo, String msg, Throwable t) {
        e(tag, "[seq:" + seqNo + "]" + msg, t);
    }
}
