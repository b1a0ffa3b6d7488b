/*
 * Keeps one application-wide EventBus for publishing and subscribing, plus a Handler on the main
 * Looper for running work on the UI thread. Each public method first checks whether
 * AndroidInstantRuntime supports the IpChange under that method's key; if so, the call goes to
 * ipc$dispatch and the body is skipped. Otherwise every method works on the shared bus fetched
 * through getEventBus().
 */
package me.ele.napos.utils.event;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import de.greenrobot.event.EventBus;

public class NaposEventBus {

    private static transient IpChange $ipChange;

    /**
     * A single bus shared by every caller, so events posted anywhere reach all subscribers
     * registered anywhere.
     */
    private static EventBus eventBus = new EventBus();

    /**
     * Bound to the main Looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getEventBus() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "779249923")) {
            return (EventBus) ipChange.ipc$dispatch("779249923", new Object[0]);
        }

        return eventBus;
    }

    public static void registerEventBusListener(Object subscriber) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "926254592")) {
            ipChange.ipc$dispatch("926254592", new Object[]{subscriber});
            return;
        }

        // Any exception from register is swallowed, so a failed registration never reaches the
        // caller and the subscriber simply gets no events.
        try {
            getEventBus().register(subscriber);
        } catch (Exception ignored) {
        }
    }

    public static void unregisterEventBusListener(Object subscriber) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233320185")) {
            ipChange.ipc$dispatch("-233320185", new Object[]{subscriber});
            return;
        }

        // Only registered subscribers are unregistered, so a second call, or a call before
        // registering, does nothing.
        if (getEventBus().isRegistered(subscriber)) {
            getEventBus().unregister(subscriber);
        }
    }

    public static void post(Object event) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1272618915")) {
            ipChange.ipc$dispatch("-1272618915", new Object[]{event});
            return;
        }

        getEventBus().post(event);
    }

    public static void postRunnable(Runnable runnable) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1824073442")) {
            ipChange.ipc$dispatch("1824073442", new Object[]{runnable});
            return;
        }

        // Queued on the main thread's message loop and run later. It never goes through the event
        // bus, so subscribers do not see it.
        mainHandler.post(runnable);
    }
}
