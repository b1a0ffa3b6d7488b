// Stand-in for the face-verification kit's plug-in manager (the kit and its liveness plug-in are
// not served): no plug-in is installed, so it never reports ready.
package com.alibaba.security.realidentity.plugin.manager;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public static boolean isPluginReady() {
        return false;
    }
}
