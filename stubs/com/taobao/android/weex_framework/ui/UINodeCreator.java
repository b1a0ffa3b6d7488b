// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): what the engine asks to make a registered node type
package com.taobao.android.weex_framework.ui;

public interface UINodeCreator {
}
