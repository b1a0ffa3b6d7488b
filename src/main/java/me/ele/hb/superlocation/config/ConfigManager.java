/*
 * Holds the single SuperConfig shared across the library, created lazily with double-checked
 * locking. getConfig returns null until setConfig runs, which SuperLocationManager's constructor
 * does.
 */
package me.ele.hb.superlocation.config;

public class ConfigManager {

    private volatile static ConfigManager instance;

    private SuperConfig config;

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void setConfig(SuperConfig config) {
        this.config = config;
    }

    public SuperConfig getConfig() {
        return config;
    }

}
