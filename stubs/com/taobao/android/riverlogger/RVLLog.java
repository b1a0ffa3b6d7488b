// Stand-in for the remote debugging log kit: there is no remote inspector, so lines go to the device log.
package com.taobao.android.riverlogger;

import android.util.Log;

public class RVLLog {
    public static void log(RVLLevel level, String module, String message) {
        int priority = level == RVLLevel.Error ? Log.ERROR : level == RVLLevel.Warn ? Log.WARN
                : level == RVLLevel.Info ? Log.INFO : Log.DEBUG;
        Log.println(priority, module, String.valueOf(message));
    }
}
