// Stand-in for the Weex engine abilities (an engine, not rebuilt): remote switches read by the engine
package com.taobao.android.weex_ability;

public interface IConfigAdapter extends com.taobao.android.weex_framework.adapter.IWeexConfigAdapter {
    String getConfig(String namespace, String key, String defaultValue);
}
