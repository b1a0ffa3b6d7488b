/*
 * Limits how often cached bundles are refreshed. The first refresh runs 10 seconds after
 * onApplicationCreate. After that, each foreground event calls
 * PreloadBundleManager.preloadManifests only if the configured interval has passed since the last
 * refresh. Foreground events that arrive before the delayed first run are ignored.
 */
package com.valravel.ebai.reactnative.manager;

import android.os.Handler;

import com.valravel.ebai.reactnative.RnConfigs;

public class UpdateCachedBundlesManager {
    private long intervalMillis;
    private long lastUpdateTime = 0;
    private boolean delayedUpdateDone = false;

    static class Holder {
        final static UpdateCachedBundlesManager instance =
                new UpdateCachedBundlesManager();
    }

    private UpdateCachedBundlesManager () {}

    public static UpdateCachedBundlesManager getInstance () {
        return Holder.instance;
    }

    public void onApplicationCreate () {
        // 首次初始化时 延迟更新
        new Handler().postDelayed(() -> runDelayedInitialUpdate(), 10000);
    }

    /**
     * 延迟更新
     */
    private void runDelayedInitialUpdate () {
        updateCachedBundlesIfDue();
        this.delayedUpdateDone = true;
    }

    public void onAppForeground () {
        if (this.delayedUpdateDone) {
            updateCachedBundlesIfDue();
        }
    }

    private void updateCachedBundlesIfDue () {
        // The interval is worked out on the first check rather than at construction, so it reads
        // RnConfigs after configuration.
        if (intervalMillis == 0) {
            initUpdateInterval();
        }
        // lastUpdateTime starts at 0, so the first check always passes.
        if (System.currentTimeMillis() - lastUpdateTime >= intervalMillis) {
            PreloadBundleManager.getInstance().preloadManifests();
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    private void initUpdateInterval () {
        int updateInterval = RnConfigs.mUpdateBundleIntervalMinute;
        if (updateInterval == 0) {
            updateInterval = 20;
        }
        // A configured value of 0 falls back to 20 minutes, which gives 20 × 60 × 1000 = 1,200,000
        // ms.
        this.intervalMillis = updateInterval * 60 * 1000;
    }

}
