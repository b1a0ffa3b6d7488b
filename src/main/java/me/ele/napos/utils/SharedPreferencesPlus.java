package me.ele.napos.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file with string reads and writes; writes are applied in the background.
 */
public class SharedPreferencesPlus {
    private final SharedPreferences preferences;

    public SharedPreferencesPlus(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
