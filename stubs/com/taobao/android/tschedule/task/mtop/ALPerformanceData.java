// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): timings of one bridge call
package com.taobao.android.tschedule.task.mtop;

import java.util.Map;

public class ALPerformanceData {
    private long pluginStart;
    private long pluginEnd;
    private Map<String, Object> extraMap;
    public void setPluginStart(long pluginStart) {
        this.pluginStart = pluginStart;
    }
    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
    private boolean prefetch;
    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }
    public void end() {
        this.pluginEnd = System.currentTimeMillis();
    }
}
