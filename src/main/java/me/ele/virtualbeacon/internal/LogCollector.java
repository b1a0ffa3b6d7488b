/*
 * Funnels debug, info and error calls into log, which wraps level, type and detail in a LogEntry
 * with shop id 0 and an empty device id. It then hands the entry to the single shared instance's
 * sendLog, which writes only the type and detail through TLog.logw under the module tag. Failures
 * are caught at both steps and reported through Log.d instead of reaching the caller.
 */
package me.ele.virtualbeacon.internal;

import android.util.Log;

import com.taobao.tao.log.TLog;

public class LogCollector {

    private static final String MODULE = "VBNormandie";

    private static LogCollector instance = new LogCollector();

    public static void debug(String type, String detial){
        log(LogEntry.LogLevel.LOG_DEBUG, type, detial);
    }

    public static void info(String type, String detail){
        log(LogEntry.LogLevel.LOG_INFO, type, detail);
    }

    public static void error(String type, String detail){
        log(LogEntry.LogLevel.LOG_ERROR, type, detail);
    }

    /**
     * The level is stored in the entry, but sendLog forwards only type and detail, so every level
     * ends up in the same logw call.
     */
    public static void log(LogEntry.LogLevel level, String type, String detial){
        try {
            LogEntry logEntry = new LogEntry(0, "", new LogEntry.LogInfo(level, type, detial));
            instance.sendLog(logEntry);
        } catch (Exception e) {
            Log.d(MODULE, "log Exception: " + e.toString());
        }
    }


    private void sendLog(LogEntry log) {
        try {
            if (log != null) {
                TLog.logw(MODULE, log.getLogInfo().getLogType(), log.getLogInfo().getDetial());
            }
        } catch (Throwable e) {
            Log.d("sendLog", " Throwable: " + e.toString());
        }
    }
}
