// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hands module calls to another bridge
package com.taobao.android.weex_framework.adapter;

public interface IModuleBridgeAdapter {
}
