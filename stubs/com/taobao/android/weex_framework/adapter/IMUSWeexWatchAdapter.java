// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the page watcher hook
package com.taobao.android.weex_framework.adapter;

public interface IMUSWeexWatchAdapter {
}
