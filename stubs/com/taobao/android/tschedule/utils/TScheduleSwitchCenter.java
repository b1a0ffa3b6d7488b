// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the kit's switches, read from the remote config
package com.taobao.android.tschedule.utils;

import android.content.Context;
import com.taobao.orange.OrangeConfig;

public class TScheduleSwitchCenter {
    private static boolean on(String key, boolean def) {
        String value = OrangeConfig.getInstance().getConfig("tschedule", key, null);
        return value == null ? def : "true".equals(value);
    }
    public static boolean getBooleanConfig(String key, boolean def) {
        return on(key, def);
    }
    public static boolean isEnableExtrakey() {
        return on("enableExtraKey", true);
    }
    public static boolean isAllowReportBeforeExcuteTaskByApi(String api) {
        return on("allowReportBeforeExcute_" + api, false);
    }
    public static boolean isMonitorEnable(Context context) {
        return on("monitorEnable", false);
    }
    public static boolean isPerformanceDataEnable(Context context) {
        return on("performanceDataEnable", false);
    }
    public static boolean isUploadMissDataEnable(Context context) {
        return on("uploadMissDataEnable", false);
    }
}
