/*
 * Reports whether the generated plugin registrant is already registered in the given registry,
 * looked up by its canonical class name.
 */
package com.baidu.lbs.xinlingshou.flutter;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterUtils {

    /**
     * 是否已注册全部插件
     */
    public static boolean alreadyRegisteredWith(PluginRegistry pluginRegistry) {
        if (pluginRegistry.hasPlugin(GeneratedPluginRegistrant.class.getCanonicalName())) {
            return true;
        }
        return false;
    }
}
