// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): plays the video a page asks for
package com.taobao.android.weex_framework;

public interface IWeexVideoResolver {
}
