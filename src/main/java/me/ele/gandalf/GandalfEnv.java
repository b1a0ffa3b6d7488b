package me.ele.gandalf;

import me.ele.foundation.EnvManager;

/**
 * Upload address per environment. It comes from Gandalf's online config ("production_url",
 * "testing_url"); until one is set, logs stay in the local database.
 */
public enum GandalfEnv {
    PRODUCTION,
    TESTING;

    private volatile String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    static GandalfEnv current() {
        return EnvManager.isProduction() ? PRODUCTION : TESTING;
    }
}
