/*
 * Installs a process-wide crash hook that reports every uncaught exception as an
 * "apfanswers_error" count log and then passes the crash on to the handler that was installed
 * before it. Crashes whose stack text names the SDK get extra handling. The day of the first such
 * crash is saved in shared preferences under SP_kEY. A second one on the same calendar day
 * disables monitoring through ApmConfig.setEnable(false).
 */
package me.ele.wp.apfanswers.core;

import android.text.format.DateUtils;
import android.util.Log;

import java.util.HashMap;

import me.ele.util.SharedPreferencesUtils;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class Fuse {

    static final String SP_kEY = "answers_err";
    static final String SDK_NAME = "apfanswers";

    /**
     * Captures the current default handler before replacing it, so ignition() must run once, after
     * any other crash handler that should still receive crashes.
     */
    public static void ignition() {
        final Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The error log is written before the fuse check, so even a crash that disables
                // monitoring is still reported.
                writeExceptionLog(t, e);

                if (isSdkException(e)) {
                    // A second SDK-caused crash on the same day turns monitoring off and then
                    // passes the crash to the previous handler.
                    if (isErrorToday()) {
                        ApmConfig.setEnable(false);
                    } else {
                        recordErrorTime();
                    }
                }

                // Forwarding last lets the platform or app handler finish the crash after the log
                // and fuse state have been handled.
                defHandler.uncaughtException(t, e);
            }
        });
    }

    public static void writeExceptionLog(Thread t, Throwable e) {
        String exceptionType = e.getClass().toString();
        // Class.toString() yields text such as "class java.lang.IllegalStateException", and
        // cutting after the first space leaves "java.lang.IllegalStateException".
        exceptionType = exceptionType.substring(exceptionType.indexOf(' ') + 1);
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("type", exceptionType);
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        if (e.getMessage() != null) {
            attrs.put("detail", e.getMessage());
        }
        String stack = Log.getStackTraceString(e);
        if (! "".equals(stack)) {
            attrs.put("stacktrace", stack);
        }
        APFAnswers.getDefaultInstance().logCount("answer", "1.5.2.51", "apfanswers_error", attrs, args, null, APFAnswersLogLevel.Error);
    }

    private static boolean isErrorToday() {
        // The default 0L is the epoch and never counts as today, so the first SDK crash on a
        // device always just records its time.
        long last_fuse_time = SharedPreferencesUtils.getLong(SP_kEY, 0L);
        return DateUtils.isToday(last_fuse_time);
    }

    private static void recordErrorTime() {
        SharedPreferencesUtils.putLong(SP_kEY, System.currentTimeMillis());
        SharedPreferencesUtils.getSharedPreferences().edit().commit();
    }

    /**
     * Matches any stack trace text that contains "apfanswers", whether it appears in a frame's
     * package name or in a message.
     */
    private static boolean isSdkException(Throwable e) {
        String stack = Log.getStackTraceString(e);
        return stack.contains(SDK_NAME);
    }
}
