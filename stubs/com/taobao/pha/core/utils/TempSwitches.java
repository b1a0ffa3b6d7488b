// Stand-in for the PHA web-app container (a container, not rebuilt): switches read from the config provider.
package com.taobao.pha.core.utils;

import com.taobao.pha.core.PHASDK;

public class TempSwitches {
    public static boolean enableMoreElegantThreadPolicy() {
        return "true".equals(PHASDK.configProvider().getConfig("enable_more_elegant_thread_policy"));
    }
}
