package com.baidu.lbs.xinlingshou.web.plugin;

import android.taobao.windvane.jsbridge.WVPluginManager;

/**
 * Registers the app's web-page plug-ins with the bridge, each under its class name, which is the
 * name the pages call it by. Runs once; the web containers call it before they load a page.
 */
public class WebPlugins {
    private static boolean sRegistered;

    public static synchronized void register() {
        if (sRegistered) {
            return;
        }
        WVPluginManager.registerPlugin("Ebai", Ebai.class);
        WVPluginManager.registerPlugin("WVNative", WVNative.class);
        WVPluginManager.registerPlugin("DeliveryH5", DeliveryH5.class);
        WVPluginManager.registerPlugin("Sparrow", Sparrow.class);
        WVPluginManager.registerPlugin("WVAlipayAuth", WVAlipayAuth.class);
        WVPluginManager.registerPlugin("WebAppInterface", WebAppInterface.class);
        sRegistered = true;
    }
}
