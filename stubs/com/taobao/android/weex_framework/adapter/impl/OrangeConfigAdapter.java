// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the engine switches when no config adapter is set; it holds none
package com.taobao.android.weex_framework.adapter.impl;

import com.taobao.android.weex_framework.adapter.IWeexConfigAdapter;

public class OrangeConfigAdapter implements IWeexConfigAdapter {
}
