package com.valravel.ebai.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.valravel.ebai.util.AppUtils;

/**
 * The app's settings store as one shared instance: the "settings" preferences file that
 * com.baidu.lbs.manager.SettingsManager reads and writes, opened through the application context,
 * with the lookups its callers also need (fallbacks, contains, remove, clear).
 */
public class SettingsManager extends com.baidu.lbs.manager.SettingsManager {
    private static volatile SettingsManager sInstance;

    private final SharedPreferences mPreferences;

    private SettingsManager(Context context) {
        this(context, "settings");
    }

    /** A store in the preferences file of this name, e.g. one for each shop. */
    public SettingsManager(Context context, String name) {
        super(context, name);
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager(AppUtils.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).commit();
    }

    public void clear() {
        mPreferences.edit().clear().commit();
    }
}
