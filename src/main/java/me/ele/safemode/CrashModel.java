package me.ele.safemode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The crash state that decides safe mode, kept in shared_prefs/safemode_sp.xml: launches that
 * crashed in a row, whether a repair is running, and the switches enable, delay and whiteList. Two launch crashes in a row give level v1, three v2, four or more v3.
 */
public class CrashModel {
    private static final String SP_NAME = "safemode_sp";
    private static final String MONITOR_SP_NAME = "safemode_monitor";
    private static final String KEY_CRASH_COUNT = "launch_crash_count";
    private static final String KEY_FIXING = "is_fixing";
    private static final String KEY_ENABLE = "enable";
    private static final String KEY_DELAY = "delay";
    private static final String KEY_WHITE_LIST = "whiteList";
    private static final long DEFAULT_DELAY = 10000;

    private static CrashModel instance;
    private final SharedPreferences sp;
    private final SharedPreferences monitorSp;

    public static synchronized CrashModel getInstance(Context context) {
        if (instance == null) {
            instance = new CrashModel(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private CrashModel(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        monitorSp = context.getSharedPreferences(MONITOR_SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEnable() {
        return sp.getBoolean(KEY_ENABLE, true);
    }

    public long getDelay() {
        return sp.getLong(KEY_DELAY, DEFAULT_DELAY);
    }

    public String getWhiteList() {
        return sp.getString(KEY_WHITE_LIST, "");
    }

    public int getLaunchCrashCount() {
        return sp.getInt(KEY_CRASH_COUNT, 0);
    }

    public String getSafeModeLevel() {
        int count = getLaunchCrashCount();
        if (count >= 4) {
            return "v3";
        } else if (count == 3) {
            return "v2";
        } else if (count == 2) {
            return "v1";
        }
        return "none";
    }

    public boolean isFixingCrash() {
        return sp.getBoolean(KEY_FIXING, false);
    }

    public void setIsFixing(boolean fixing) {
        sp.edit().putBoolean(KEY_FIXING, fixing).commit();
    }

    /** A crash in the launch window; written at once because the process is about to die. */
    void onLaunchCrash() {
        sp.edit().putInt(KEY_CRASH_COUNT, getLaunchCrashCount() + 1).commit();
    }

    public void storeEnterSafeModeCount(String level) {
        monitorSp.edit().putInt(level, monitorSp.getInt(level, 0) + 1).apply();
    }

    public int getEnterSafeModeCount(String level) {
        return monitorSp.getInt(level, 0);
    }

    /** The launch went through: the crash count and the repair flag start over. */
    public void monitor() {
        sp.edit().putInt(KEY_CRASH_COUNT, 0).putBoolean(KEY_FIXING, false).apply();
    }

    /**
     * Takes the online switches (enable, delay, whiteList) when they change. The config service
     * that hands them on is not in the build yet, so the stored values or the defaults hold.
     */
    public void registerConfigureListener() {
    }
}
