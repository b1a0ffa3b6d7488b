/*
 * Copies changed online config into the upload endpoints: "production_url" and "testing_url"
 * overwrite the GandalfEnv URLs, and a missing key keeps the current URL as the default.
 */
package me.ele.gandalf;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;

public class OnConfigChangeListener implements ConfigManager.OnChangedListener {

    OnConfigChangeListener() {

    }

    @Override
    public void onChanged(OnlineConfig onlineConfig) {
        // Upload endpoints come from Gandalf's own online config
        GandalfEnv.PRODUCTION.setUrl(onlineConfig.getString("production_url", GandalfEnv.PRODUCTION.getUrl()));
        GandalfEnv.TESTING.setUrl(onlineConfig.getString("testing_url", GandalfEnv.TESTING.getUrl()));
    }
}
