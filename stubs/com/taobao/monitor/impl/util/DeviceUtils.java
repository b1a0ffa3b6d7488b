// Stand-in for the APM monitor kit: converts density-independent pixels with the screen's density
package com.taobao.monitor.impl.util;

import android.content.res.Resources;

public class DeviceUtils {
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
