package me.ele.flutter_scaffold.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values that the Flutter side keeps, each in the preference file it names.
 * A plain getter of a missing key gives "", 0 or false.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String prefName, String key) {
        return getStringDefault(context, prefName, key, "");
    }

    public static String getStringDefault(Context context, String prefName, String key, String defaultValue) {
        return prefs(context, prefName).getString(key, defaultValue);
    }

    public static int getInt(Context context, String prefName, String key) {
        return getIntByDefault(context, prefName, key, 0);
    }

    public static int getIntByDefault(Context context, String prefName, String key, Integer defaultValue) {
        return prefs(context, prefName).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String prefName, String key, Integer value) {
        prefs(context, prefName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String prefName, String key) {
        return prefs(context, prefName).getLong(key, 0L);
    }

    public static void putLong(Context context, String prefName, String key, Long value) {
        prefs(context, prefName).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String prefName, String key) {
        return getFloatDefault(context, prefName, key, 0f);
    }

    public static float getFloatDefault(Context context, String prefName, String key, Float defaultValue) {
        return prefs(context, prefName).getFloat(key, defaultValue);
    }

    public static void putFloat(Context context, String prefName, String key, Float value) {
        prefs(context, prefName).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String prefName, String key) {
        return getBooleanDefault(context, prefName, key, false);
    }

    public static boolean getBooleanDefault(Context context, String prefName, String key, Boolean defaultValue) {
        return prefs(context, prefName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String prefName, String key, Boolean value) {
        prefs(context, prefName).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String prefName, String key) {
        prefs(context, prefName).edit().remove(key).apply();
    }

    public static void clearAll(Context context, String prefName) {
        prefs(context, prefName).edit().clear().apply();
    }
}
