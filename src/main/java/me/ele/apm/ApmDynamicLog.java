/*
 * Gated debug logger: a process-wide singleton formats a message with time, process id, thread and
 * key-value pairs and writes it under TAG, but only when logOpen() allows. The gate combines a
 * switch read from Switches and the platform loggable level, both fixed when the class loads, with
 * a static override set through setScriptAltriaXLog.
 */
package me.ele.apm;

import android.util.Log;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApmDynamicLog {

    private static final String TAG = "ApmDynamicLog";
    private static final String SWITCH_KEY = ".apm_dynamic_log";

    private static final boolean switchOn = Switches.isSwitchOn(SWITCH_KEY);
    /**
     * Computed once at class load, so changing the log level or the switch later in the process
     * has no effect here.
     */
    private static final boolean logEnabled = Log.isLoggable(TAG, Log.VERBOSE) && switchOn;

    private static boolean scriptLogOverride = false;

    public static void setScriptAltriaXLog(boolean enabled) {
        ApmDynamicLog.scriptLogOverride = enabled;
    }

    private SimpleDateFormat dateFormat;

    private static class IoDHHolder {
        private static final ApmDynamicLog INSTANCE = new ApmDynamicLog();
    }

    public static ApmDynamicLog getInstance() {
        return ApmDynamicLog.IoDHHolder.INSTANCE;
    }

    /**
     * With the override set only the switch matters; otherwise VERBOSE must also be loggable for
     * TAG.
     */
    static boolean logOpen() {
        if (scriptLogOverride) {
            return switchOn;
        } else {
            return logEnabled;
        }
    }

    @SafeVarargs
    public final void v(String info, Pair<String, String>... attr) {
        if (!logOpen()) {
            return;
        }
        Log.e(TAG, formatMessage(info, attr));
    }

    @SafeVarargs
    private final String formatMessage(String info, Pair<String, String>... attr) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
        }

        StringBuilder builder = new StringBuilder(dateFormat.format(new Date()));
        builder.append("  Pid[").append(android.os.Process.myPid()).append("]");
        builder.append("  ");
        builder.append("[").append(Thread.currentThread().getName()).append("#").append(Thread.currentThread().getId()).append("]");
        builder.append("    ").append(info);
        // Pairs with a null key or value are dropped, so in a line such as "<time>  Pid[n]
        // [main#1]    info  [k = v]" only complete pairs show.
        if (attr != null && attr.length > 0) {
            for (Pair<String, String> attrItem : attr) {
                if (attrItem == null || attrItem.first == null || attrItem.second == null) {
                    continue;
                }
                builder.append("  ").append("[").append(attrItem.first).append(" = ").append(attrItem.second).append("]");
            }
        }
        return builder.toString();
    }

}
