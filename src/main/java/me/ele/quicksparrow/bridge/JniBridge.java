/*
 * Declares static native entry points into the native library. They cover: initialization from a
 * context, app and user identity, version strings, an extra flag and an environment number; string
 * encryption; user id and app state updates; transfer of collected data; config lookups by key as
 * callback, list, boolean or interval; and several check methods that return strings. No method
 * has a Java body, so the static block must load the library before any call.
 */
package me.ele.quicksparrow.bridge;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

import java.util.ArrayList;

import me.ele.quicksparrow.ConfigCallback;

public class JniBridge {
    static {
        MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    public static native int initNative(Context context,

                                        String appKey,

                                        String userId,

                                        String appId,

                                        String appVersion,

                                        String apiVersion,

                                        String extraFlag,

                                        String apiVersionWs,

                                        int env);
    public static native String encryptString(String data);

    public static native int updateEuserId(String userId);
    public static native int updateAppState(boolean change);
    public static native int transferCollectData(String data);

    /**
     * Besides the boolean result, this getter passes a ConfigCallback to native code together with
     * the key.
     */
    public static native boolean getConfig(String key, ConfigCallback initCallback);


    public static native ArrayList<String> getConfigArray(String key);

    public static native boolean getConfigBool(String key);


    public static native int getConfigInterval(String key);

    public static native int loadBC();

    public static native int soLibPathCheck();
    public static native String uidCheck();
    public static native String checkDebug();

    public static native String checkSoPathValue();
    public static native String getRcTokenParams();
}
