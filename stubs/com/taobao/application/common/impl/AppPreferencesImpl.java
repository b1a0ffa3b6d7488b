// Stand-in for the performance monitor kit (APM): the values the kit keeps about the app while it runs, in memory.
package com.taobao.application.common.impl;

import com.taobao.application.common.IAppPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppPreferencesImpl implements IAppPreferences {
    private static final AppPreferencesImpl INSTANCE = new AppPreferencesImpl();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static AppPreferencesImpl instance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }
}
