package com.baidu.lbs.xinlingshou.web;

import android.app.Application;
import android.content.Context;

import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;

import me.ele.econtainerx.layer.EContainerXLayer;

/**
 * Sets up the web container at start-up: registers the app's web-page plug-ins with the bridge and
 * starts the container layer (the map and camera views embedded in pages), with EnvAdapter asking
 * for the permissions those views need.
 */
public class WebContainerManager {
    private static boolean sInitialized;

    public static synchronized void init(Context context) {
        if (sInitialized) {
            return;
        }
        WebPlugins.register();
        EContainerXLayer.getInstance().init((Application) context.getApplicationContext(),
                EContainerXLayer.Config.create().setEnvAdapter(new EnvAdapter()).build());
        sInitialized = true;
    }
}
