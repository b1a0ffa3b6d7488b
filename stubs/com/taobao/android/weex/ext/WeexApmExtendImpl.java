// Stand-in for the Weex 2 engine (an engine, not rebuilt): keeps a page's performance record
package com.taobao.android.weex.ext;

import com.taobao.android.weex_framework.performance.WMInstanceApm;

public class WeexApmExtendImpl implements WeexInstanceApmExt {
    private final WMInstanceApm apm = new WMInstanceApm();
    public WMInstanceApm getApm() {
        return apm;
    }
    @Override
    public void addStage(String name, long time) {
        apm.addStage(name, time);
    }
    @Override
    public void addProperty(String key, Object value) {
        apm.addProperty(key, value);
    }
}
