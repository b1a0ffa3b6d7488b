/*
 * Main-thread helpers built around a shared Handler on the main looper. init creates that handler
 * and also initialises the base UI helper, but each posting method creates the handler itself if
 * init was never called. Toasts and delayed runnables go through HANDLER, which clear() empties.
 * runOnUi uses a separate handler that clear() does not touch.
 */
package me.ele.im.uikit.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.ele.im.uikit.AppUtils;
import me.ele.naivetoast.NaiveToast;

public final class UI {

    private UI() {}

    public static Handler HANDLER;

    private static Handler sSimpleHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        HANDLER = new Handler(Looper.getMainLooper());
        me.ele.im.base.utils.UI.init();
    }

    public static Handler getHandler() {
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        return HANDLER;
    }

    /**
     * The delay is fixed at 300 ms.
     */
    public static void postDelayFixed(Runnable runnable) {
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        HANDLER.postDelayed(runnable, 300);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void showToast(Context context, final String msg) {
        showToast(context, msg, 1500L);
    }

    /**
     * A null context falls back to AppUtils.getContext(), and the method returns quietly if both
     * are null. The toast is shown on the main thread, and any Throwable is swallowed.
     */
    public static void showToast(Context context, final String msg, final long duration) {
        try {
            final Context ctx = context == null ? AppUtils.getContext() : context;

            if (ctx == null) return;

            if (HANDLER == null) {
                HANDLER = new Handler(Looper.getMainLooper());
            }
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Only two lengths are used: a duration above 1500 gives 2500 ms, and anything
                    // else gives 1500 ms. For example, 2000 maps to 2500 and 800 maps to 1500.
                    NaiveToast.makeText(ctx, msg, duration > 1500L ? 2500: 1500).show();
                }
            });
        } catch (Throwable e) {
        }
    }

    public static void clear() {
        if (null != HANDLER) {
            // A null token removes every pending callback and message on HANDLER.
            HANDLER.removeCallbacksAndMessages(null);
        }
        if (null != HANDLER) {
            HANDLER.removeCallbacksAndMessages(null);
        }
    }

    public static void runOnUi(Runnable action) {
        if (action == null) {
            return;
        }
        // On the main thread the action runs at once and synchronously; from any other thread it
        // is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
        } else {
            sSimpleHandler.post(action);
        }
    }
}
