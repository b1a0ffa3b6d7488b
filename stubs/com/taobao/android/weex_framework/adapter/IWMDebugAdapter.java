// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the debugger hook
package com.taobao.android.weex_framework.adapter;

public interface IWMDebugAdapter {
}
