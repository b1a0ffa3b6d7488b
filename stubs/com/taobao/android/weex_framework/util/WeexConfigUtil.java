// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the engine's remote switches, read from the remote config
package com.taobao.android.weex_framework.util;

import com.taobao.orange.OrangeConfig;

public class WeexConfigUtil {
    public static String getRawStringByKey(String key) {
        return OrangeConfig.getInstance().getConfig("weex_config", key, null);
    }
}
