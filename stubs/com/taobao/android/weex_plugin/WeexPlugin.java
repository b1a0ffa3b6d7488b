// Stand-in for the Weex engine plug-ins (an engine, not rebuilt): the engine's plug-in set-up; there are no native plug-ins
package com.taobao.android.weex_plugin;

public class WeexPlugin {
    private static volatile boolean setup;
    public static void setup() {
        setup = true;
    }
    public static boolean isSetup() {
        return setup;
    }
}
