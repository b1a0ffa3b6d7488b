/*
 * Wraps one static main-looper Handler used to run work and toasts on the UI thread. init()
 * creates it eagerly, but each posting method also creates it on demand while it is null, so
 * calling init first is optional. clear() drops everything still queued on the current handler.
 */
package me.ele.im.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.naivetoast.NaiveToast;

public final class UI {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Public and mutable, and shared by every method here; the posting methods assign it only
     * while it is null.
     */
    public static Handler HANDLER;

    public static void init() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500865226")) {
            ipChange.ipc$dispatch("1500865226", new Object[0]);
        } else {
            // Replaces any existing handler unconditionally. Callbacks already posted to the
            // previous handler stay queued there, and a later clear() does not reach them.
            HANDLER = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Private so the class is used only through its static members.
     */
    private UI() {
    }

    public static Handler getHandler() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-779485568")) {
            return (Handler) ipChange.ipc$dispatch("-779485568", new Object[0]);
        }
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        return HANDLER;
    }

    /**
     * Runs the runnable on the main thread after a fixed 300 ms delay. For example, a call at time
     * t runs it no earlier than t + 300 ms.
     */
    public static void postDelayFixed(Runnable runnable) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1985965447")) {
            ipChange.ipc$dispatch("1985965447", new Object[]{runnable});
            return;
        }
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        HANDLER.postDelayed(runnable, 300);
    }

    /**
     * Posts the toast to the main thread, so this can be called from any thread. NaiveToast gets
     * 1500 as its duration argument. A null context returns immediately, and any Throwable while
     * posting is swallowed, so failures are silent.
     */
    public static void showToast(final Context context, final String msg) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "555708684")) {
            ipChange.ipc$dispatch("555708684", new Object[]{context, msg});
            return;
        }
        if (context == null) {
            return;
        }

        try {
            if (HANDLER == null) {
                HANDLER = new Handler(Looper.getMainLooper());
            }
            HANDLER.post(new Runnable() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2101332206")) {
                        ipChange.ipc$dispatch("-2101332206", new Object[]{this});
                        return;
                    }
                    // Runs later on the main thread and captures context and msg. The context
                    // therefore stays referenced until the post executes or clear() removes it.
                    NaiveToast.makeText(context, msg, 1500).show();

                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * The body matches showToast. It makes the same NaiveToast call with 1500, ignores a null
     * context and swallows any Throwable while posting.
     */
    public static void showToastCenter(final Context context, final String msg) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1301144191")) {
            ipChange.ipc$dispatch("-1301144191", new Object[]{context, msg});
            return;
        }
        if (context == null) {
            return;
        }

        try {
            if (HANDLER == null) {
                HANDLER = new Handler(Looper.getMainLooper());
            }
            HANDLER.post(new Runnable() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "386180627")) {
                        ipChange.ipc$dispatch("386180627", new Object[]{this});
                        return;
                    }
                    NaiveToast.makeText(context, msg, 1500).show();

                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * A null token matches everything, so all pending callbacks and messages on the current
     * handler are removed. If no handler was ever created, nothing happens.
     */
    public static void clear() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-194646973")) {
            ipChange.ipc$dispatch("-194646973", new Object[0]);
            return;
        }
        if (HANDLER != null) {
            HANDLER.removeCallbacksAndMessages(null);
        }

        if (HANDLER != null) {
            HANDLER.removeCallbacksAndMessages(null);
        }
    }
}
