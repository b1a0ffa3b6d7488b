// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hears the state of gestures the page consumes
package com.taobao.android.weex_framework.ui;

public interface GestureStateListener {
}
