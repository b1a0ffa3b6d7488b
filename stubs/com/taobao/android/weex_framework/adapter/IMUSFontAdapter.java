// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): loads fonts for pages
package com.taobao.android.weex_framework.adapter;

public interface IMUSFontAdapter {
}
