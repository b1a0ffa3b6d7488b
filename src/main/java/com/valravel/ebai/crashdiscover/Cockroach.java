package com.valravel.ebai.crashdiscover;

import android.content.Context;
import android.os.Looper;

/**
 * Keeps the app running after an uncaught exception: hands each one to the ExceptionHandler, and
 * when it is the main thread's, keeps that thread's loop going (safe mode), so that later
 * exceptions there are reported as bandaged instead of ending the process.
 */
public final class Cockroach {
    private static final String[] LIFECYCLE_STEPS = {"handleLaunchActivity", "performLaunchActivity",
            "handleResumeActivity", "performResumeActivity", "handlePauseActivity", "performPauseActivity",
            "handleStopActivity", "performStopActivity", "handleRelaunchActivity"};

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled;
    private static boolean sSafeMode;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (sExceptionHandler != null) {
                    sExceptionHandler.onUncaughtExceptionHappened(thread, throwable);
                }
                if (thread == Looper.getMainLooper().getThread()) {
                    onMainThreadCrash(throwable);
                    safeMode();
                }
            }
        });
    }

    public static boolean isSafeMode() {
        return sSafeMode;
    }

    private static void safeMode() {
        sSafeMode = true;
        if (sExceptionHandler != null) {
            sExceptionHandler.onEnterSafeMode();
        }
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                onMainThreadCrash(e);
            }
        }
    }

    private static void onMainThreadCrash(Throwable e) {
        if (sExceptionHandler == null) {
            return;
        }
        if (mayBeBlackScreen(e)) {
            sExceptionHandler.onMayBeBlackScreen(e);
        } else if (sSafeMode) {
            sExceptionHandler.onBandageExceptionHappened(e);
        }
    }

    /** True when the exception came from an activity's lifecycle step or from drawing a frame. */
    static boolean mayBeBlackScreen(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String cls = element.getClassName();
                if ("android.view.Choreographer".equals(cls)) {
                    return true;
                }
                if ("android.app.ActivityThread".equals(cls)) {
                    for (String step : LIFECYCLE_STEPS) {
                        if (step.equals(element.getMethodName())) {
                            return true;
                        }
                    }
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
