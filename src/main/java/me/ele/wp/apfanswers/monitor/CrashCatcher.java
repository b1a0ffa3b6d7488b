/*
 * Installs a process-wide uncaught exception handler. When demote config and Switcher allow it,
 * the handler turns the crash into a "crash" event and uploads it synchronously on the crashing
 * thread. It then passes the exception to the handler that was installed before, which is captured
 * once at registration.
 */
package me.ele.wp.apfanswers.monitor;

import android.util.Log;

import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.wp.apfanswers.core.ApmParseDataHelper;
import me.ele.wp.apfanswers.core.HttpUploader;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.Switcher;

public class CrashCatcher {

    private static final String CRASH_TYPE = "crash";

    public static void registerCrashCatcher() {
        final Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (isCrashUploadEnabled() && Switcher.get().isCrashCaught()) {
                    syncWriteExceptionLog(thread, ex);
                }

                // Delegating after the upload means the report is sent before the previous handler
                // runs, and that handler commonly ends the process.
                defHandler.uncaughtException(thread, ex);
            }
        });
    }

    public static void syncWriteExceptionLog(Thread thread, Throwable ex) {

        String fullType = ex.getClass().toString();
        int index = fullType.indexOf(' ');
        // Class.toString yields, for example, "class java.lang.IllegalStateException"; cutting
        // after the first space leaves "java.lang.IllegalStateException".
        String type = fullType.substring(index + 1);

        HashMap<String, String> tags = new HashMap<>();
        tags.put("type", type);

        HashMap<String, Object> extras = new HashMap<>();
        if (ex.getMessage() != null) {
            extras.put("detail", ex.getMessage());
        }

        String stacktrace = Log.getStackTraceString(ex);
        // An empty stack trace string is left out of extras.
        if (!"".equals(stacktrace)) {
            extras.put("stacktrace", stacktrace);
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("id", CRASH_TYPE);
        data.put("tags", tags);
        data.put("extra", extras);

        String event = ApmParseDataHelper.gUploadEvent(ApmParseDataHelper.gCacheEvent("answer", "1.5.2.51", "count", 0, data, null, null).toCharArray());
        HttpUploader.uploadCrashDirectly(event, Application.getApplicationContext());
    }

    private static boolean isCrashUploadEnabled() {
        DemoteConfig config = DemoteConfigManager.getConfig();
        // A config missing at any level counts as enabled. Once uploadCrash is present, only the
        // value 1 enables upload, so 0 turns it off.
        return (config == null ||
                config.getConfig() == null ||
                config.getConfig().getCommon() == null ||
                config.getConfig().getCommon().getUploadCrash() == 1);
    }
}
