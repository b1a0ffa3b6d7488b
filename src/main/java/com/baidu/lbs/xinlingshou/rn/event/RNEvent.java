/*
 * Delivers named events from native code to React Native JavaScript through each host's
 * RCTDeviceEventEmitter. Hosts come from the ReactNativeHostManager registry: the two broadcast
 * methods walk every registered host, while the two hostKey methods look up a single host. A host
 * is skipped when it is null or its ReactInstanceManager has no current ReactContext, so events
 * sent before a context exists are dropped rather than queued. Each method first asks
 * AndroidInstantRuntime whether a replacement is registered for its id and, if so, forwards the
 * arguments through ipc$dispatch instead of running its body.
 */
package com.baidu.lbs.xinlingshou.rn.event;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * RN 和 Native 通信的 Event
 */
public class RNEvent {
    private static transient IpChange $ipChange;
    /**
     * Tag for the debug lines logged by the two hostKey methods.
     */
    private static final String LOG_TAG = "RNEvent";


    /**
     * @deprecated 应使用 sendEventToRN(String hostKey, String eventName, WritableMap params)
     */
    @Deprecated
    public static void sendEventToRN(Context context, String eventName, WritableMap params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1635539796")) {
            change.ipc$dispatch("1635539796", new Object[]{context, eventName, params});
            return;
        }
        // Broadcasts to every registered host; params must be non-null whenever at least one host
        // has a live context, because copy() is called on it.
        for (ReactNativeHost rnHost : ReactNativeHostManager.getInstance().getRNHosts().values()) {
            if (rnHost == null) {
                continue;
            }
            ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
            if (reactContext == null) {
                continue;
            }
            // A fresh copy of the map is emitted to each host, so every host receives its own map
            // instance rather than all sharing one.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params.copy());
        }
    }

    /**
     * Same broadcast as the deprecated overload, copying writeableMap once for each host that has
     * a live context.
     */
    public static void sendEventToRnNew(Context context, String eventName, WritableMap writeableMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-749505550")) {
            change.ipc$dispatch("-749505550", new Object[]{context, eventName, writeableMap});
            return;
        }
        for (ReactNativeHost rnHost : ReactNativeHostManager.getInstance().getRNHosts().values()) {
            if (rnHost == null) {
                continue;
            }
            ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
            if (reactContext == null) {
                continue;
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, writeableMap.copy());
        }
    }

    public static void sendEventToRN(String hostKey, String eventName, WritableArray params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1991140119")) {
            change.ipc$dispatch("-1991140119", new Object[]{hostKey, eventName, params});
            return;
        }
        LogUtil.d(LOG_TAG, "sendEventToRN: %s", eventName);
        AppUtils.getApplicationContext();
        // Only the host registered under hostKey is targeted; an unknown key yields null and the
        // event is silently not sent.
        ReactNativeHost rnHost = ReactNativeHostManager.getInstance().getRNHosts().get(hostKey);
        if (rnHost != null) {
            ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
            }
        }
    }


    public static void sendEventToRN(String hostKey, String eventName, WritableMap params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1538005626")) {
            change.ipc$dispatch("-1538005626", new Object[]{hostKey, eventName, params});
            return;
        }
        LogUtil.d(LOG_TAG, "sendEventToRN: %s", eventName);
        AppUtils.getApplicationContext();
        ReactNativeHost rnHost = ReactNativeHostManager.getInstance().getRNHosts().get(hostKey);
        if (rnHost != null) {
            ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                // The map is emitted as given, without a copy, since it goes to a single host.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
            }
        }
    }
}
