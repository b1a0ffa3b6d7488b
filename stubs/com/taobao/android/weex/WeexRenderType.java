// Stand-in for the Weex 2 engine (an engine, not rebuilt): which renderer draws a page
package com.taobao.android.weex;

public enum WeexRenderType {
    UNICORN, PLATFORM, NONE;
}
