/*
 * Collects payment events and delivers them, in order, to one registered PayCallback on the main
 * thread. Events can be added from any thread. Each one is moved to the main looper, queued, and
 * flushed at once if a callback is set. Registering a callback later flushes whatever is already
 * queued. startPay marks a payment as in progress through a posted, generation-guarded step. If
 * that mark is still set when the callback is next run, the caller gets onCancelled and every
 * queued event is discarded.
 */
package me.ele.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayThirdParty;

public class PayEvents {
    /**
     * Replaced by init, so events, callback and activity held by the old instance are dropped, not
     * carried over.
     */
    private static PayEvents instance = new PayEvents();

    /**
     * Handler on the main looper; posted delivery, flushing and the startPay mark all run here.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayCallback callback;

    private Activity activity;

    /**
     * Events not yet handed to the callback. internalCallback swaps in a new list rather than
     * clearing this one while iterating it.
     */
    private List<PayEvent> events = new ArrayList<>();

    private boolean payStarted = false;

    /**
     * Bumped by every terminal call (stop, fail, cancel, succeed). startPay compares its captured
     * value against this one to decide whether its post is stale.
     */
    private volatile int payGeneration = 0;

    private PayEvents() {

    }

    static PayEvents getInstance() {
        return instance;
    }

    /**
     * Creates a fresh instance. A startPay runnable already posted still holds the old instance
     * and only sets that instance's flag.
     */
    public static void init() {
        instance = new PayEvents();
    }

    public static void payThirdParty(PayThirdParty payThirdParty) {
        add(PayEvent.Type.PAY_THIRDPARTY, payThirdParty);
    }

    public static void setPayCallback(Activity activity, PayCallback callback) {
        getInstance().callback = callback;
        getInstance().activity = activity;
        flushCallback();
    }

    public static void add(PayEvent.Type type) {
        dispatch(new PayEvent(type));
    }

    public static void add(PayEvent.Type type, Object data) {
        dispatch(new PayEvent(type, data));
    }

    /**
     * Runs deliver right away on the main thread; from any other thread it posts deliver, so
     * callbacks always run on the main looper.
     */
    private static void dispatch(final PayEvent payEvent) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(payEvent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PayEvents.deliver(payEvent);
                }
            });
        }

    }

    /**
     * The event is queued even with no callback, so events that arrive before setPayCallback are
     * kept and flushed when a callback is registered.
     */
    private static void deliver(PayEvent event) {
        getInstance().events.add(event);
        if (getInstance().callback != null) {
            getInstance().internalCallback();
        }
    }

    /**
     * The flag is set in a post rather than directly. Example: generation is 3 when captured; if
     * setPayFailed runs before the post, generation becomes 4 and the post leaves payStarted
     * false.
     */
    public static void startPay() {
        final PayEvents payEvents = getInstance();
        final int generation = payEvents.payGeneration;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payEvents.payGeneration == generation) {
                    payEvents.payStarted = true;
                }
            }
        });
    }

    /**
     * Incrementing the generation is what stops a pending startPay post from setting the flag
     * after the payment has already ended.
     */
    private static void clearPayStarted() {
        PayEvents payEvents = getInstance();
        payEvents.payStarted = false;
        payEvents.payGeneration++;
    }

    public static void stopPay() {
        clearPayStarted();
        add(PayEvent.Type.TRANSACT_CANCEL);
    }

    public static void setPayFailed(PayError error) {
        clearPayStarted();
        add(PayEvent.Type.PAY_FAIL, error);
    }

    public static void setPayCancelled() {
        clearPayStarted();
        add(PayEvent.Type.PAY_CANCEL);
    }

    public static void setPaySucceed(PayMethod payMethod) {
        clearPayStarted();
        add(PayEvent.Type.SUCCEED, payMethod);
    }

    private static void flushCallback() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().internalCallback();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().internalCallback();
                }
            });
        }
    }
    public static Activity getActivity() {
        return getInstance().activity;
    }

    /**
     * A set payStarted flag means no terminal event has cleared it since startPay. Any flush in
     * that state reports onCancelled and drops the queued events instead of running them.
     */
    public void internalCallback() {
        if (callback == null) {
            return;
        }

        if (payStarted) {
            payStarted = false;
            callback.onCancelled();
            events.clear();
            return;
        }

        // The list is swapped before events run. An event added while a callback runs goes to the
        // new list and is not run twice from prev.
        List<PayEvent> prev = events;
        events = new ArrayList<>();
        for (PayEvent event : prev) {
            event.run(callback);
        }
    }
}
