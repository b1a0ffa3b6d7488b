package me.ele.safemode;

import android.content.Context;

/**
 * Counts crashes that happen while the app is still launching, then hands the crash on to the
 * handler that was installed before.
 */
public class SafeModeCrashListener implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public SafeModeCrashListener(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (LaunchdogAlarm.isLaunching()) {
                CrashModel.getInstance(context).onLaunchCrash();
            }
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
