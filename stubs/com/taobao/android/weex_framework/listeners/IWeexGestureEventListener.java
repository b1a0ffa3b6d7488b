// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hears page gestures
package com.taobao.android.weex_framework.listeners;

public interface IWeexGestureEventListener {
    void onGestureEvent(String type);
}
