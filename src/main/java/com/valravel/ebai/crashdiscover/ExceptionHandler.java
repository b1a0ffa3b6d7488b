package com.valravel.ebai.crashdiscover;

/**
 * What the app does with the crashes that Cockroach catches.
 */
public abstract class ExceptionHandler {

    /** Any thread's uncaught exception, before Cockroach keeps the main thread alive. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception the main thread threw once Cockroach keeps it looping (safe mode). */
    protected void onBandageExceptionHappened(Throwable throwable) {
    }

    /** The main thread crashed: from now on its loop runs inside Cockroach. */
    protected void onEnterSafeMode() {
    }

    /** A main-thread exception in an activity's lifecycle or drawing: the screen may stay black. */
    protected void onMayBeBlackScreen(Throwable throwable) {
    }
}
