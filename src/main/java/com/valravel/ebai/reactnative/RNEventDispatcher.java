/*
 * Sends a named event with its payload to JavaScript through the RCTDeviceEventEmitter of the
 * React hosts registered in ReactNativeHostManager. The first overload broadcasts to every
 * registered host, and the second targets one host looked up by name.
 */
package com.valravel.ebai.reactnative;

import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

public class RNEventDispatcher {

    /***
     @param event 事件名称

     @param params 参数
     **/
    public static void dispatchEvent(String event, Object params) {
        Map<String, ReactNativeHost> hosts = ReactNativeHostManager.getInstance().getRNHosts();
        // Broadcast: each host in the map gets the same event and params, and null entries are
        // skipped.
        for (ReactNativeHost rnHost : hosts.values()) {
            if (rnHost != null) {
                ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
                // A host whose React context has not been created yet has no JS side to receive
                // the event, so the event is dropped for that host rather than held back.
                if (reactContext != null) {
                    reactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit(event, params);
                }
            }
        }


    }


    /**
     *
     * @param event 事件名称
     * @param hostName 单独指定某个离线包
     * @param params 参数
     */
    public static void dispatchEvent(String hostName, String event, Object params) {

        Map<String, ReactNativeHost> hosts = ReactNativeHostManager.getInstance().getRNHosts();
        // An unknown hostName gives null from the map lookup, so nothing is sent and no error is
        // raised.
        ReactNativeHost rnHost = hosts.get(hostName);
        if (rnHost != null) {
            ReactContext reactContext = rnHost.getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(event, params);
            }
        }
    }


}
