// Stand-in for the Hawk key-value store (not served): keeps the values in memory for this process.
package com.orhanobut.hawk;

import java.util.concurrent.ConcurrentHashMap;

public final class Hawk {
    private static final ConcurrentHashMap<String, Object> VALUES = new ConcurrentHashMap<>();

    private Hawk() {
    }

    public static <T> boolean put(String key, T value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = key == null ? null : VALUES.get(key);
        return value == null ? defaultValue : (T) value;
    }
}
