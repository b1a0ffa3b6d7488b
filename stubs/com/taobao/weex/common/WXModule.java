// Stand-in for the Weex 1 engine (an engine, not rebuilt): a native module; it knows the page that calls it.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
