// Stand-in for the Weex 1 engine (an engine, not rebuilt): a page's function that native code answers through.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
