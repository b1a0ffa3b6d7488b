// Stand-in for the device log kit: real-time sending of lines as they are written.
package com.taobao.tao.log.interceptor;

import android.content.Context;

public class RealTimeLogManager {
    /** Stops sending: no listener hears of written lines any more. */
    public static void stop(Context context) {
        TLogInterceptorManager.removeAll();
    }
}
