// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): told when a page made its view
package com.taobao.android.weex_framework;

public interface IMUSOnCreateViewListener {
}
