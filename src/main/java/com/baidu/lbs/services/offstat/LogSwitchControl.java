package com.baidu.lbs.services.offstat;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.lbs.xinlingshou.app.DuApp;

/**
 * The upload switches a push can set for one kind of log ("order", "net_traffic"): whether it is
 * on, the largest file in bytes, how long files are kept, whether only Wi-Fi uploads, and the time
 * span it holds for. Kept in shared preferences under "log_switch_" plus the kind.
 */
public class LogSwitchControl {
    private static final String PREFS = "log_switch_";

    public static void saveToSp(String type, boolean enable, int maxLogFileSize, long logSaveTime,
                                boolean uploadByWifiOnly, long startTimestamp, long endTimestamp) {
        SharedPreferences.Editor editor = prefs(type).edit();
        editor.putBoolean("enable", enable);
        editor.putInt("max_log_file_size", maxLogFileSize);
        editor.putLong("log_save_time", logSaveTime);
        editor.putBoolean("upload_by_wifi_only", uploadByWifiOnly);
        editor.putLong("start_timestamp", startTimestamp);
        editor.putLong("end_timestamp", endTimestamp);
        editor.apply();
    }

    private static SharedPreferences prefs(String type) {
        return DuApp.getAppContext().getSharedPreferences(PREFS + type, Context.MODE_PRIVATE);
    }
}
