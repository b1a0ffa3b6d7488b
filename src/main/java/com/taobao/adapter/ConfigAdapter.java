package com.taobao.adapter;

/**
 * Reads a config value by namespace and name, falling back to the given default.
 */
public interface ConfigAdapter {
    String getConfig(String namespace, String configName, String defaultValue);
}
