// Stand-in for the Weex 2 engine (an engine, not rebuilt): options of one page
package com.taobao.android.weex.config;

public class WeexInstanceConfig {
    private IWeexComputeScreenAdapter computeScreenAdapter;
    private WeexUnicornConfig unicornConfig;
    public void setComputeScreenAdapter(IWeexComputeScreenAdapter adapter) {
        this.computeScreenAdapter = adapter;
    }
    public IWeexComputeScreenAdapter getComputeScreenAdapter() {
        return computeScreenAdapter;
    }
    public void setUnicornConfig(WeexUnicornConfig unicornConfig) {
        this.unicornConfig = unicornConfig;
    }
    public WeexUnicornConfig getUnicornConfig() {
        return unicornConfig;
    }
}
