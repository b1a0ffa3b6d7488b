/*
 * Exposes the virtual beacon feature as static calls and forwards each one to
 * VirtualBeaconInternal. Each method first offers the call to $ipChange: when
 * AndroidInstantRuntime.support accepts the method's own string key, the arguments are packed into
 * an Object array, passed to ipc$dispatch, and the body is skipped. Otherwise, apart from the
 * parameterless start, which goes through start(false), each method returns false or does nothing
 * below API 21 (Lollipop), and on newer devices delegates. Both start overloads end in
 * VirtualBeaconInternal.stop followed by VirtualBeaconInternal.start, so every start begins from a
 * stopped internal state.
 */
package me.ele.virtualbeacon;

import android.app.Application;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonElement;

import java.util.Map;

import me.ele.virtualbeacon.internal.LogCollector;
import me.ele.virtualbeacon.internal.VirtualBeaconInternal;

public class VirtualBeacon {
    private static transient IpChange $ipChange;

    /**
     * Decides support from the OS level alone, without asking VirtualBeaconInternal; for example
     * SDK_INT 19 returns false and SDK_INT 21 returns true.
     */
    public static boolean isSupported() {
        // Copied to a local once, so the support check and the dispatch below use the same
        // reference even if the static field is reassigned in between.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1922956528")) {
            return (Boolean) change.ipc$dispatch("-1922956528", new Object[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return true;
    }

    /**
     * Hands the application and the generator to VirtualBeaconInternal.init; below API 21 it
     * returns without passing either on, and the other methods skip VirtualBeaconInternal through
     * their own version checks on those devices.
     */
    public static void init(Application app, ClientInfoGenerator generator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "174116946")) {
            change.ipc$dispatch("174116946", new Object[]{app, generator});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.init(app, generator);
    }

    /**
     * Logs through LogCollector.error and then behaves exactly like start(false), including its
     * version check.
     */
    public static void start() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-464028466")) {
            change.ipc$dispatch("-464028466", new Object[0]);
            return;
        }
        LogCollector.error("VirtualBeacon", "start");
        start(false);
    }

    /**
     * Logs the flag, returns below API 21, and otherwise restarts the internal beacon.
     */
    public static void start(boolean needScanPhone) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1499934778")) {
            change.ipc$dispatch("-1499934778", new Object[]{needScanPhone});
            return;
        }
        LogCollector.error("VirtualBeacon", "start debug: " + needScanPhone);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Stopping first means a repeated start call runs start on a stopped instance instead of
        // on one that is already running.
        VirtualBeaconInternal.stop();
        VirtualBeaconInternal.start();
    }

    /**
     * Logs, then stops the internal beacon on API 21 and above; below that level init and start
     * also return early.
     */
    public static void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1110550568")) {
            change.ipc$dispatch("-1110550568", new Object[0]);
            return;
        }
        LogCollector.error("VirtualBeacon", "stop ....");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.stop();
    }

    /**
     * The three handlePushMessage overloads differ only in the payload type they forward (String,
     * Map or Gson JsonElement) and in their dispatch key; each returns early below API 21.
     */
    public static void handlePushMessage(String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-250935659")) {
            change.ipc$dispatch("-250935659", new Object[]{message});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.handlePushMessage(message);
    }

    /**
     * Map form of the push message, passed through as the same reference.
     */
    public static void handlePushMessage(Map<String, Object> dataMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1189030554")) {
            change.ipc$dispatch("1189030554", new Object[]{dataMap});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.handlePushMessage(dataMap);
    }

    /**
     * Gson JsonElement form of the push message, passed through as the same reference.
     */
    public static void handlePushMessage(JsonElement msgPayload) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1045345406")) {
            change.ipc$dispatch("1045345406", new Object[]{msgPayload});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.handlePushMessage(msgPayload);
    }

    /**
     * Returns false below API 21 whatever the adapter's real state; otherwise the answer comes
     * from VirtualBeaconInternal.isBluetoothOn.
     */
    public static boolean isBluetoothOn() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1057852657")) {
            return (Boolean) change.ipc$dispatch("1057852657", new Object[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return VirtualBeaconInternal.isBluetoothOn();
    }


    /**
     * False below API 21; otherwise reports VirtualBeaconInternal's phone state collection status.
     */
    public static boolean isCollectingPhoneState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1051979495")) {
            return (Boolean) change.ipc$dispatch("-1051979495", new Object[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return VirtualBeaconInternal.isCollectingPhoneState();
    }

    /**
     * False below API 21; otherwise reports whether VirtualBeaconInternal is emitting.
     */
    public static boolean isEmittingSignal() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1545110613")) {
            return (Boolean) change.ipc$dispatch("-1545110613", new Object[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return VirtualBeaconInternal.isEmittingSignal();
    }

    /**
     * Signals VirtualBeaconInternal.notifyClientInfoChanged without supplying a generator, unlike
     * updateClientInfo, which passes a new one.
     */
    public static void nofityClientInfoChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1747685922")) {
            change.ipc$dispatch("-1747685922", new Object[0]);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.notifyClientInfoChanged();
    }

    /**
     * Passes a new ClientInfoGenerator to VirtualBeaconInternal.updateClientInfo; ignored below
     * API 21.
     */
    public static void updateClientInfo(ClientInfoGenerator generator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1358305813")) {
            change.ipc$dispatch("1358305813", new Object[]{generator});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.updateClientInfo(generator);
    }

    public static void updateServiceState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-54611467")) {
            change.ipc$dispatch("-54611467", new Object[0]);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.updateServiceState();
    }

    /**
     * The listener is handed to VirtualBeaconInternal only on API 21 and above.
     */
    public static void setOnOptionChangeListener(OnOptionChangeListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "842142155")) {
            change.ipc$dispatch("842142155", new Object[]{listener});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.setOnOptionChangeListener(listener);
    }

    /**
     * Forwards the business flag to VirtualBeaconInternal; below API 21 the flag is dropped.
     */
    public static void setBusiness(boolean isBusiness) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "691952102")) {
            change.ipc$dispatch("691952102", new Object[]{isBusiness});
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        VirtualBeaconInternal.setBusiness(isBusiness);
    }
}
