// Stand-in for the UC crash reporter (a native crash service, not rebuilt): the native log bridge writes to
// the device log.
package com.uc.crashsdk;

import android.util.Log;

public class JNIBridge {
    public static void nativeLog(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }
}
