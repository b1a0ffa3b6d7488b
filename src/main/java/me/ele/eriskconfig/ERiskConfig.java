/*
 * Static entry point that routes each call, by app id, to the Config held in the ConfigManager
 * registry. init must run first for an app id: before any init mConfigManager is null, and for an
 * id never initialized getConfig returns null, so the other methods throw NullPointerException.
 * Calling init again with the same id builds a new Config, with its own cache read and fetch, and
 * drops the old one along with its listeners.
 */
package me.ele.eriskconfig;

public class ERiskConfig {
    private static ConfigManager mConfigManager;

    /**
     * True once at least one Config has been registered.
     */
    public static boolean isInitialized(){
        return mConfigManager != null && !mConfigManager.isEmpty();
    }

    /**
     * Building the Config reads the cache and starts the network fetch at once, before init
     * returns.
     */
    public static void init(Initializer initializer) {
        mConfigManager = ConfigManager.getInstance();
        mConfigManager.addConfig(initializer.getAppId(), new Config(initializer));
    }

    public static void setDeviceId(String appId, String deviceId) {
        mConfigManager.getConfig(appId).setDeviceId(deviceId);
    }

    public static boolean registerOnConfigChangedListener(String appId, OnConfigChangedListener listener) {
        return mConfigManager.getConfig(appId).registerOnConfigChangedListener(listener);
    }

    public static boolean unregisterOnConfigChangedListener(String appId, OnConfigChangedListener listener) {
        return mConfigManager.getConfig(appId).unregisterOnConfigChangedListener(listener);
    }

    /**
     * The one-key overloads use "", 0, false, 0.0 and 0 as defaults.
     */
    public static String getString(String appId, String key) {
        return getString(appId, key, "");
    }

    public static String getString(String appId, String key, String def) {
        return mConfigManager.getConfig(appId).getString(key, def);
    }

    public static int getInt(String appId, String key) {
        return getInt(appId,key, 0);
    }

    public static int getInt(String appId, String key, int def) {
        return mConfigManager.getConfig(appId).getInt(key, def);
    }

    public static boolean getBoolean(String appId, String key) {
        return getBoolean(appId, key, false);
    }

    public static boolean getBoolean(String appId, String key, boolean def) {
        return mConfigManager.getConfig(appId).getBoolean(key, def);
    }

    public static double getDouble(String appId, String key, double defValue) {
        return mConfigManager.getConfig(appId).getDouble(key, defValue);
    }

    public static double getDouble(String appId, String key) {
        return getDouble(appId, key, 0.0D);
    }

    public static long getLong(String appId, String key) {
        return getLong(appId,key, 0L);
    }

    public static long getLong(String appId, String key, long defValue) {
        return mConfigManager.getConfig(appId).getLong(key, defValue);
    }

    public static void fetchAppConfigs(String appId) {
        mConfigManager.getConfig(appId).fetchAppConfigs();
    }

    public interface OnConfigChangedListener {
        void onConfigChanged();
    }
}
