// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hears page scrolling
package com.taobao.android.weex_framework.listeners;

public interface IWeexScrollListener {
    void onScroll(int x, int y);
}
