// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): told when a page's first frame shows and when it stops showing
package com.taobao.android.weex_framework.listeners;

public interface IWeexUiDisplayListener {
    void onWeexUiDisplayed();

    void onWeexUiNoLongerDisplayed();
}
