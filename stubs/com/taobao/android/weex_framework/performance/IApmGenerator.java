// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): makes a performance monitor per page
package com.taobao.android.weex_framework.performance;

public interface IApmGenerator {
    IWMApmMonitorAdapter generateApmInstance(String name);
}
