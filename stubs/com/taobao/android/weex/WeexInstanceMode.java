// Stand-in for the Weex 2 engine (an engine, not rebuilt): how a page is laid out
package com.taobao.android.weex;

public enum WeexInstanceMode {
    DOM, SCRIPT, MUS;
}
