/*
 * Wraps an Android Handler bound to its own background HandlerThread, so callers can post work to
 * a dedicated looper. Static counters track how many instances were ever created and how many are
 * still running. Each instance is counted as live until quit or quitSafely is first called. Work
 * can be posted, posted with a delay, cancelled or cleared. run executes inline when the caller is
 * already on that looper thread.
 */
package com.ralrolia.android.ltracker.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SubHandler {
    private final Handler handler;

    /**
     * Set by whichever quit method is called first, so the live count drops only once per
     * instance.
     */
    private final AtomicBoolean quitted = new AtomicBoolean(false);

    private static final String looperTag = "SubLooper";
    /**
     * This counter only ever increases, so sn() returns the number of instances created so far,
     * including any that have quit.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Counts instances that have been created and not yet quit.
     */
    private static final AtomicInteger instanceCount = new AtomicInteger(0);

    /**
     * The holder class creates the default instance, and its thread, only when getDefault is first
     * called.
     */
    private static final class DefaultHolder {
        private static final SubHandler instance = new SubHandler("__ltracker_default__", null);
    }

    public static SubHandler getDefault() {
        return DefaultHolder.instance;
    }

    public static SubHandler get() {
        return new SubHandler("", null);
    }

    public static SubHandler get(String name) {
        return new SubHandler(name, null);
    }

    public static SubHandler get(String name, Handler.Callback callback) {
        return new SubHandler(name, callback);
    }

    public static int sn() {
        return sequence.get();
    }

    public static int instances() {
        return instanceCount.get();
    }

    private SubHandler(String name, Handler.Callback callback) {
        // Builds the thread name from the tag, the sequence number and the given name. An empty
        // name gives a name such as "SubLooper.3.".
        instanceCount.incrementAndGet();
        // Each instance owns its own background looper thread.
        HandlerThread ht = new HandlerThread(looperTag + "." + sequence.incrementAndGet() + "." + name,
            Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        ht.start();
        handler = new Handler(ht.getLooper(), callback);
    }

    public void run(Runnable run) {
        // On the looper thread the task runs at once, ahead of anything already queued. From any
        // other thread it is queued.
        if (self()) {
            run.run();
        } else {
            handler.post(run);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable run) {
        handler.post(run);
    }

    public void post(Runnable run, long delay) {
        // The delay is in milliseconds and is measured on the handler's clock.
        handler.postDelayed(run, delay);
    }

    public void cancel(Runnable run) {
        handler.removeCallbacks(run);
    }

    public void clear() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void quit() {
        // getAndSet returns the old value, so a second call returns early and the count is not
        // decremented twice.
        if (quitted.getAndSet(true)) {
            return;
        }
        instanceCount.decrementAndGet();
        // quit drops every pending message, including ones already due.
        handler.getLooper().quit();
    }

    /**
     * Quits the looper after the messages already due have been delivered.
     */
    public void quitSafely() {
        if (quitted.getAndSet(true)) {
            return;
        }
        instanceCount.decrementAndGet();
        handler.getLooper().quitSafely();
    }

    public boolean self() {
        // True only when called on this instance's own looper thread.
        return handler.getLooper().getThread() == Thread.currentThread();
    }

}
