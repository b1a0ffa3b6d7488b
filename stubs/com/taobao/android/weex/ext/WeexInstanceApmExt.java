// Stand-in for the Weex 2 engine (an engine, not rebuilt): a page's performance stages
package com.taobao.android.weex.ext;

public interface WeexInstanceApmExt {
    void addStage(String name, long time);
    void addProperty(String key, Object value);
}
