// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): remote switches of the engine
package com.taobao.android.weex_framework.adapter;

public interface IWeexConfigAdapter {
}
