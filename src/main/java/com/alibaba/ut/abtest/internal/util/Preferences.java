/*
 * Wraps the Android SharedPreferences file "ut-ab", opened in private mode through the context
 * that ABContext holds, behind a lazily created singleton. Every getter and setter fetches the
 * preferences afresh, catches any exception, logs it as a warning and falls back. On failure,
 * getters return the caller's default, getAll returns null, and setters drop the write without
 * telling the caller. Plain put and remove methods use commit, which writes synchronously, while
 * the Async variants use apply, which queues the disk write and returns at once. If ABContext has
 * no context yet, the resulting exception is caught like any other.
 */
package com.alibaba.ut.abtest.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ut.abtest.internal.ABContext;

import java.util.Map;

public final class Preferences {

    private static final String LOG_TAG = "Preferences";

    private static Preferences instance;

    private Preferences() {
    }

    /**
     * Looked up on each call rather than cached in a field, so it always uses whatever context
     * ABContext holds at that moment.
     */
    private SharedPreferences getPreferences() {
        return ABContext.getInstance().getContext().getSharedPreferences("ut-ab",
            Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at once cannot each create and return a different
     * instance.
     */
    public synchronized static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }

        return instance;
    }

    public Map<String, ?> getAll() {
        try {
            return getPreferences().getAll();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
        // A failed read returns null, not an empty map, so callers must check for null.
        return null;
    }

    public String getString(String key, String defaultValue) {
        try {
            return getPreferences().getString(key, defaultValue);
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
        // If the key holds a value of another type, the typed getter throws ClassCastException,
        // which lands in the catch above and yields the default.
        return defaultValue;
    }

    public void putString(String key, String value) {
        try {
            // commit blocks until the disk write finishes and returns whether it succeeded; that
            // boolean is ignored here.
            getPreferences().edit().putString(key, value).commit();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void putStringAsync(String key, String value) {
        try {
            // apply updates the in-memory map at once, so a following getString sees the new value
            // even before it reaches disk.
            getPreferences().edit().putString(key, value).apply();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return getPreferences().getLong(key, defaultValue);
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    public void putLong(String key, long value) {
        try {
            getPreferences().edit().putLong(key, value).commit();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void putLongAsync(String key, long value) {
        try {
            getPreferences().edit().putLong(key, value).apply();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return getPreferences().getInt(key, defaultValue);
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    public void putInt(String key, int value) {
        try {
            getPreferences().edit().putInt(key, value).commit();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void putIntAsync(String key, int value) {
        try {
            getPreferences().edit().putInt(key, value).apply();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getPreferences().getBoolean(key, defaultValue);
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        try {
            getPreferences().edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void putBooleanAsync(String key, boolean value) {
        try {
            getPreferences().edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void remove(String key) {
        try {
            getPreferences().edit().remove(key).commit();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }

    public void removeAsync(String key) {
        try {
            getPreferences().edit().remove(key).apply();
        } catch (Exception e) {
            LogUtils.logW(LOG_TAG, e.getMessage(), e);
        }
    }
}
