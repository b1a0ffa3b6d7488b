// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): opens and closes pages for script
package com.taobao.android.weex_framework.adapter;

public interface IWXNavigationAdapter {
}
