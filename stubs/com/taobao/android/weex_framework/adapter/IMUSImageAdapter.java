// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): loads pictures for pages
package com.taobao.android.weex_framework.adapter;

public interface IMUSImageAdapter {
}
