/*
 * Contract for config storage backends: typed reads by namespace and key with a caller-supplied
 * default, whole-namespace reads from persisted storage, writes of single keys or whole maps, and
 * listener registration. NPSStorageFactory forwards its calls here, and NSPSPStorageImpl
 * implements it.
 */
package me.ele.napos.storage;

import java.util.Map;

import me.ele.napos.listener.NPSConfigListener;

public interface NPSStorageInterface {
    boolean getBooleanWithNumber(String namespace, String key, boolean defaultValue);

    boolean getBooleanWithString(String namespace, String key, boolean defaultValue);

    Map<String, String> getConfigsFromNativeStorage(String namespace);

    int getInt(String namespace, String key, int defaultValue);

    long getLong(String namespace, String key, long defaultValue);

    String getString(String namespace, String key, String defaultValue);

    Map<String, String> isChange(String namespace);

    void registerListener(String[] namespaces, NPSConfigListener nPSConfigListener);

    void updateConfig(String namespace, Map<String, String> map);

    void updateData(String namespace, String key, String value);

    void updateData(String namespace, Map<String, String> map);
}
