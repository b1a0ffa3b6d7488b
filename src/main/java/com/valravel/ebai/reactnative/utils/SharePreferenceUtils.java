package com.valravel.ebai.reactnative.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valravel.ebai.util.AppUtils;

/** The React Native host's own preferences file: bundle manifests and debug choices. */
public class SharePreferenceUtils {
    private static volatile SharePreferenceUtils sInstance;

    private final SharedPreferences mPreferences;

    private SharePreferenceUtils(Context context) {
        mPreferences = context.getSharedPreferences("react_native", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharePreferenceUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharePreferenceUtils(AppUtils.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /** A missing key reads as "". */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /** A missing key reads as -1. */
    public int getInt(String key) {
        return mPreferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
