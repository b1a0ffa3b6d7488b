/*
 * Registers the privacy plugin with the Weex engine and then with the WindVane bridge, each
 * through its own registration call. A failure in either is caught and logged, so the other
 * registration still runs.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import com.alibaba.wireless.aliprivacy.ApLog;

/**
 * Description: plugin-manager for aliprivacy-apis, register weex\wind-vane plugins.
 *
 */
public class ApPluginManager {

    /**
     * register plugins. including weex\wind-vane plugins.
     */
    public static void registerPlugins() {
        registerWeexPlugin();
        registerWindVanePlugin();
    }

    public static void registerWeexPlugin() {
        try {
            ApWeexModule.registerSelf();
        } catch (Throwable e) {
            ApLog.e("ApPluginManager", "register weex plugin failed");
        }
    }

    public static void registerWindVanePlugin() {
        try {
            ApWindVanePlugin.registerSelf();
        } catch (Throwable e) {
            ApLog.e("ApPluginManager", "register WindWane plugin failed");
        }
    }
}
