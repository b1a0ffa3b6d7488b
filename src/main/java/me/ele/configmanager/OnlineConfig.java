package me.ele.configmanager;

import org.json.JSONObject;

/**
 * Read-only view over a JSON object that may be null. When it is null, every getter returns the
 * caller's default.
 */
public class OnlineConfig {

    /**
     * Shared instance for "no config"; it wraps null.
     */
    public static final OnlineConfig EMPTY = new OnlineConfig(null);
    JSONObject jsonObject;

    OnlineConfig(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * return jsonObject
     */
    public JSONObject getJsonObject() {
        // May be null, for example for EMPTY.
        return jsonObject;
    }

    /**
     * get string by key
     *
     * @param key          key
     * @param defaultValue default
     */
    public String getString(String key, String defaultValue) {
        return jsonObject != null ? jsonObject.optString(key, defaultValue) : defaultValue;
    }

    /**
     * get boolean by key
     *
     * @param key          key
     * @param defaultValue default
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return jsonObject != null ? jsonObject.optBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * get int by key
     *
     * @param key          key
     * @param defaultValue default
     */
    public int getInt(String key, int defaultValue) {
        return jsonObject != null ? jsonObject.optInt(key, defaultValue) : defaultValue;
    }

    /**
     * get long by key
     *
     * @param key          key
     * @param defaultValue default
     */
    public long getLong(String key, long defaultValue) {
        return jsonObject != null ? jsonObject.optLong(key, defaultValue) : defaultValue;
    }

    /**
     * get double by key
     *
     * @param key          key
     * @param defaultValue default
     */
    public double getDouble(String key, double defaultValue) {
        return jsonObject != null ? jsonObject.optDouble(key, defaultValue) : defaultValue;
    }

    /**
     * get online config by key
     *
     * @param key key
     */
    public OnlineConfig getConfig(String key) {
        // Never returns null. A missing or non-object key yields a wrapper around null, so chained
        // lookups such as getConfig("a").getConfig("b") fall back to defaults.
        return jsonObject != null ? new OnlineConfig(jsonObject.optJSONObject(key)) : EMPTY;
    }

    @Override
    public String toString() {
        return "OnlineConfig{" +
                "jsonObject=" + jsonObject +
                '}';
    }
}
