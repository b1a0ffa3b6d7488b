/*
 * Holds two parsed SDK configs, a per-app one and a global one, each loaded lazily from a Cache
 * and replaced when new JSON arrives. It also keeps a registry of SDK names mapped to minimum
 * versions, which ConfigUpdater sends with its request.
 */
package me.ele.configmanager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.ele.common.Debuger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigManager {

    private static final String TAG = "SdkConfigManager";

    /**
     * Maps SDK name to minimum version; registering an existing name replaces its version.
     */
    private final Map<String, String> regedit = new HashMap<>();

    // Synchronized by the object lock
    private final Cache cache;
    // Synchronized by the object lock
    private OnlineConfig sdkConfig;
    // Synchronized by the object lock
    private OnlineConfig globalSdkConfig;

    public SdkConfigManager(Cache cache) {
        this.cache = cache;
    }

    /**
     * register
     *
     * @param name       name
     * @param minVersion version
     */
    public void register(String name, String minVersion) {
        regedit.put(name, minVersion);
    }

    /**
     * unregister
     *
     * @param name name
     */
    public void unregister(String name) {
        regedit.remove(name);
    }

    /**
     * get sdk config
     *
     * @param name   name
     * @param global isGlobal
     * @return OnlineConfig
     */
    public synchronized OnlineConfig configByName(String name, boolean global) {
        if (!global) {
            if (sdkConfig == null) {
                // The first access loads from the cache; null or malformed JSON yields the shared
                // empty config, which is kept, so the cache is not read again until newConfig.
                sdkConfig = fromJsonString(cache.getSdkConfig(false));
            }
            // An unknown name gives a config wrapping null, whose getters return their defaults.
            return sdkConfig.getConfig(name);
        } else {
            if (globalSdkConfig == null) {
                globalSdkConfig = fromJsonString(cache.getSdkConfig(true));
            }
            return globalSdkConfig.getConfig(name);
        }
    }

    public synchronized void newConfig(String json, boolean isSdks) {
        if (!isSdks) {
            sdkConfig = fromJsonString(json);
        } else {
            globalSdkConfig = fromJsonString(json);
        }
        // The cache receives the raw string, even when it was null or failed to parse.
        cache.updateSdkConfig(json, isSdks);
    }

    public Map<String, String> getRegedit() {
        return Collections.unmodifiableMap(regedit);
    }

    /**
     * Null or unparsable input maps to OnlineConfig.EMPTY rather than null, so callers never need
     * a null check.
     */
    private static OnlineConfig fromJsonString(String json) {
        JSONObject result = null;
        if (json != null) {
            try {
                result = new JSONObject(json);
            } catch (JSONException e) {
                Debuger.debug(TAG, "got malformed json", e);
            }
        }
        return result == null ? OnlineConfig.EMPTY : new OnlineConfig(result);
    }
}
