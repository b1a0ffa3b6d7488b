// Stand-in for the security guard (a sign-in service, not rebuilt): its usage records, to the device log.
package com.alibaba.wireless.security.framework.utils;

import android.util.Log;

public class UserTrackMethodJniBridge {
    public static void addUtRecord(String module, int eventId, int type, String pluginVersion, long costTime,
                                   String msg, String arg1, String arg2, String sessionId, String uuid) {
        Log.i("SecurityGuard", module + " " + eventId + " " + msg + " " + arg1 + " " + arg2);
    }
}
