// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the view shown while a page loads
package com.taobao.android.weex_framework.ui;

public interface ISplashView {
}
