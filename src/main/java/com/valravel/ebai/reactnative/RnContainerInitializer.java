/*
 * Runs the container's one-time startup. On the first init() call it invokes onApplicationCreate
 * on the manager singletons in a fixed order: assets bundle copy, launch stats, host warm-up, app
 * lifecycle monitoring and bundle update. It then initializes ActivityContext with the
 * application. RnConfigs must already be filled by RnContainerBuilder.build.
 */
package com.valravel.ebai.reactnative;

import com.valravel.ebai.reactnative.manager.ActivityContext;
import com.valravel.ebai.reactnative.manager.CopyEmbeddedBundlesManager;
import com.valravel.ebai.reactnative.manager.MonitorAppLifecycle;
import com.valravel.ebai.reactnative.manager.ReactNativeHostWarmUpManager;
import com.valravel.ebai.reactnative.manager.ReactNativeLaunchStatsManager;
import com.valravel.ebai.reactnative.manager.UpdateCachedBundlesManager;

public class RnContainerInitializer {
    /**
     * Static, so the guard holds across every instance, not just this one.
     */
    private static boolean initialized = false;

    RnContainerInitializer() {
    }


    public void init() {
        if (initialized) {
            return;
        }
        // The flag is set before any manager runs, so a later call returns at once even if one of
        // the steps below threw.
        initialized = true;

        //拷贝assets中的rn bundle资源
        CopyEmbeddedBundlesManager.getInstance().onApplicationCreate(RnConfigs.mApplication);
        //rn bundle js 加载耗时监控
        ReactNativeLaunchStatsManager.getInstance().onApplicationCreate();
        //rn bundle js预加载
        ReactNativeHostWarmUpManager.getInstance().onApplicationCreate();
        //监听app生命周期
        MonitorAppLifecycle.getInstance().onApplicationCreate();
        //更新rn bundle
        UpdateCachedBundlesManager.getInstance().onApplicationCreate();

        // Runs last, after all the managers have started.
        ActivityContext.get().init(RnConfigs.mApplication);
    }

}
