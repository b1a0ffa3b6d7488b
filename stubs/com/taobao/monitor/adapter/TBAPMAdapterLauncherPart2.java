// Stand-in for the performance monitor kit (APM): the second launcher step, which sets up the kit's own
// reporting; there is nothing of it here.
package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.Map;

public class TBAPMAdapterLauncherPart2 {
    public void init(Application application, Map<String, Object> params) {
    }
}
