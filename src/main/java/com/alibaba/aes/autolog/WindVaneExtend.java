/*
 * Registers WVAesAutoLog with WindVane as WVAliAes only after Class.forName finds WVPluginManager;
 * exceptions from either step are printed and ignored.
 */
package com.alibaba.aes.autolog;

import android.taobao.windvane.jsbridge.WVPluginManager;

public class WindVaneExtend {
    public static void registerWindvane() {
        boolean windVaneClsExists = true;
        try {
            Class.forName("android.taobao.windvane.jsbridge.WVPluginManager");
        } catch (Exception e) {
            windVaneClsExists = false;
            e.printStackTrace();
        }

        if (windVaneClsExists) {
            try {
                WVPluginManager.registerPlugin("WVAliAes", WVAesAutoLog.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
