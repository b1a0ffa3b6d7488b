// Stand-in for the app update kit (an app-store service, not rebuilt): it keeps its settings and sets the update
// runtime going; with no update server there is never an update to offer.
package com.taobao.update;

import com.taobao.update.framework.UpdateRuntime;

public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private Config config;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config, boolean checkNow) {
        this.config = config;
        UpdateRuntime.init(config.application);
    }

    public Config getConfig() {
        return config;
    }
}
