/*
 * Stores and reads string values in one private SharedPreferences file with a fixed name. A null
 * context gives no preferences, so putData does nothing and getStringData returns the empty
 * string, which it also returns for a missing key or any exception.
 */
package com.ralrolia.android.ltracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrolia.android.ltracker.SpmLogCator;

public class SharedPreUtils {
    private static final String sharedPreferencesName = "alsc_ltracker_sp";

    public static final void putData(Context context, String key, String value) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(context);
            if (sharedPreferences != null) {
                // apply writes to disk in the background, so this returns before the value is
                // saved, though later reads in this process already see it.
                sharedPreferences.edit().putString(key, value).apply();
            }
        } catch (Exception e) {
            SpmLogCator.warn("SharedPreUtils", "putData string e:" + e.getMessage());
        }
    }

    public static final String getStringData(Context context, String key) {
        String value = "";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(context);
            if (sharedPreferences != null) {
                value = sharedPreferences.getString(key, "");
            }
        } catch (Exception e) {
            value = "";
            SpmLogCator.warn("SharedPreUtils",e.getMessage());
        }
        return value;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        if (context != null) {
            return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }
        return null;
    }
}
