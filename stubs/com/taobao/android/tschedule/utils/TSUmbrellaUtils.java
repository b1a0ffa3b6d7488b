// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the kit's stability reports, to the device log
package com.taobao.android.tschedule.utils;

import android.util.Log;
import java.util.Map;

public class TSUmbrellaUtils {
    public static void commitSuccessStability(String bizName, String api, String version, String feature, String point, Map<String, String> extra) {
        Log.i("TSchedule", feature + "." + point + " ok " + api + " " + extra);
    }
    public static void commitFailureStability(String bizName, String api, String version, String feature, String point, Map<String, String> extra, String errorCode, String errorMsg) {
        Log.w("TSchedule", feature + "." + point + " failed " + api + " " + errorCode + " " + errorMsg);
    }
}
