/*
 * A second set of static native entry points. They cover a request taking a URL, method, body
 * bytes and type and returning a string, config-update and transform hooks, four log levels,
 * collection and token triggers, and getters for the SDK version and a device id. Each relies on
 * the static block loading the library first.
 */
package me.ele.quicksparrow.bridge;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

public class SPBridge {
    static {
        MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    public static native String startRequest(String urlStr, String method, byte[] reqData, String type);

    public static native void configUpdateEnd(String key, String v);

    public static native String bridgeTransform(int soKey, String text);

    public static native void logger_i(String message);
    public static native void logger_d(String message);
    public static native void logger_e(String message);
    public static native void logger_w(String message);

    public static native void runCollect(int taskType);
    public static native void generateRcToken();

    public static native String getSDKVersion();
    public static native String getDeviceUUID();
    public static native void registerBCMethod(String methodName);
}
