/*
 * Keeps the app config, its config version, the app version it was stored under and two kinds of
 * SDK config in a private preferences file named "config_manager". Every key gets a "_test" or
 * "_prod" suffix from the current environment flag, so testing and production values sit under
 * different keys. Reads of the config version, the app config and the non-global SDK config return
 * null unless the stored app version equals the running app's version name. The global SDK config
 * is returned without that check.
 */
package me.ele.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.foundation.Application;
import me.ele.util.SharedPreferencesUtils;

public class Cache {
    private static final String KEY_CONFIG_VERSION = "config_version";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_APP_CONFIG = "app_config";

    private static final String KEY_GLOBAL_SDK_CONFIG = "sdk_config";
    private static final String KEY_PARAM_SDK_CONFIG = "param_sdk_config";

    /**
     * Not final: updateEnv can flip it at any time, and every later joinKey call uses the new
     * suffix.
     */
    private boolean testing;
    private final SharedPreferences sp;

    public Cache(Context context, boolean testing) {
        sp = SharedPreferencesUtils.provideUnified(context, "config_manager", Context.MODE_PRIVATE);
        this.testing = testing;
    }

    public void updateEnv(boolean testing) {
        this.testing = testing;
    }

    public String getConfigVersion() {
        // Example: if "app_version_prod" holds "1.0" and the running version name is "1.1", this
        // returns null even though a config version is stored.
        if (!Application.getVersionName().equals(getString(KEY_APP_VERSION))) {
            return null;
        }
        return getString(KEY_CONFIG_VERSION);
    }

    public String getConfigString() {
        if (!Application.getVersionName().equals(getString(KEY_APP_VERSION))) {
            return null;
        }
        return getString(KEY_APP_CONFIG);
    }

    /**
     * Global SDK config is read with no app-version check. The per-parameter config is gated the
     * same way as the app config.
     */
    public String getSdkConfig(boolean global) {
        if (global) {
            return getString(KEY_GLOBAL_SDK_CONFIG);
        }
        if (!Application.getVersionName().equals(getString(KEY_APP_VERSION))) {
            return null;
        }
        return getString(KEY_PARAM_SDK_CONFIG);
    }

    public void updateSdkConfig(String config, boolean global) {
        String configKey = global ? KEY_GLOBAL_SDK_CONFIG : KEY_PARAM_SDK_CONFIG;
        // No app version is written here, so a non-global SDK config is only readable while the
        // version stored by putConfigVersion matches the running app.
        sp.edit().putString(joinKey(configKey), config).apply();
    }

    public void putConfigVersion(String configVersion, String appVersion, String appConfig) {
        // All three values go into one editor and are applied together, so the version check in
        // the getters sees the config written with that version.
        sp.edit().putString(joinKey(KEY_CONFIG_VERSION), configVersion).putString(joinKey(KEY_APP_VERSION), appVersion)
                .putString(joinKey(KEY_APP_CONFIG), appConfig).apply();
    }

    private String getString(String key) {
        return sp.getString(joinKey(key), null);
    }

    private String joinKey(String key) {
        // Example: "app_config" becomes "app_config_test" when testing is true and
        // "app_config_prod" otherwise.
        return key + (testing ? "_test" : "_prod");
    }

}
