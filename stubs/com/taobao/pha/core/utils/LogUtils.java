// Stand-in for the PHA web-app container (a container, not rebuilt): the container's log, on the platform log
package com.taobao.pha.core.utils;

import android.util.Log;

public class LogUtils {
    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
