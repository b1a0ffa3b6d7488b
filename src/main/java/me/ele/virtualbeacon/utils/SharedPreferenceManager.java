/*
 * Stores and reads string values in one private preferences file through a lazily created
 * process-wide instance. The context passed on the first getInstance call is kept, and contexts
 * passed on later calls are ignored. Writes go through a cached editor and are applied
 * asynchronously.
 */
package me.ele.virtualbeacon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 项目中SharedPreferencesManager
 */
public class SharedPreferenceManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SharedPreferenceManager sharedPreferenceManager;

    private SharedPreferences.Editor mSharedPreferencesEditor;

    private Context mContext;

    private String mFileName = "normandy_virtualBeacon_sp";

    private SharedPreferenceManager(Context context) {
        mContext = context;
    }

    public static SharedPreferenceManager getInstance(Context context) {
        if (sharedPreferenceManager == null) {
            synchronized (SharedPreferenceManager.class) {
                if (sharedPreferenceManager == null) {
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                }
            }
        }
        return sharedPreferenceManager;
    }

    private SharedPreferences.Editor getSharedPreferencesEditor() {
        // Created on the first write and reused for every later one.
        if (mSharedPreferencesEditor == null) {
            mSharedPreferencesEditor = getSharedPreferences().edit();
        }
        return mSharedPreferencesEditor;
    }

    public SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public static final String CONFIG_MSG_KEY = "config_msg_key";

    public static final String DEVICE_RANDOM_CODE = "device_random_code";

    public void putStringValue(String key, String value) {
        getSharedPreferencesEditor().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when the key has never been written.
     */
    public String getStringValue(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

}
