package com.valravel.ebai.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.valravel.ebai.util.AppUtils;

/**
 * A second private preferences file, "shared_pref", for values kept apart from the settings
 * store (printer use, location, polling). Instances made from any context, and the shared
 * instance, read and write the same file.
 */
public class SharedPrefManager {
    private static final String FILE_NAME = "shared_pref";
    private static volatile SharedPrefManager sInstance;

    private final SharedPreferences mPreferences;

    public SharedPrefManager(Context context) {
        mPreferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance() {
        if (sInstance == null) {
            synchronized (SharedPrefManager.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefManager(AppUtils.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /** The string under key, or "" when none is kept. */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    /** The int under key, or 0 when none is kept. */
    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
