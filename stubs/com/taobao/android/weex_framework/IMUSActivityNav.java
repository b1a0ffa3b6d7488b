// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): opens pages for the engine
package com.taobao.android.weex_framework;

public interface IMUSActivityNav {
    boolean push(android.content.Context context, String url);
}
