package me.ele.napos.storage;

import java.util.Map;

import me.ele.napos.listener.NPSConfigListener;

/**
 * Storage keyed by namespace (first argument) and key (second). In the getters, the last argument
 * is the default returned when a value is missing or unreadable.
 */
public interface NPSStorageInterface {
    boolean getBooleanWithNumber(String str, String str2, boolean z);

    boolean getBooleanWithString(String str, String str2, boolean z);

    Map<String, String> getConfigsFromNativeStorage(String str);

    int getInt(String str, String str2, int i);

    long getLong(String str, String str2, long j);

    String getString(String str, String str2, String str3);

    /**
     * Maps the namespace to its last network fetch time, or is empty.
     */
    Map<String, String> isChange(String str);

    void registerListener(String[] strArr, NPSConfigListener nPSConfigListener);

    void updateConfig(String str, Map<String, String> map);

    void updateData(String str, String str2, String str3);

    void updateData(String str, Map<String, String> map);
}
