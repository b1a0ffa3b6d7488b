// Stand-in for the Weex 2 engine (an engine, not rebuilt): the engine's own name for how a page is laid out
package com.taobao.android.weex;

public enum WeexInstanceInternalMode {
    DOM, SCRIPT, MUS;

    static WeexInstanceInternalMode of(WeexInstanceMode mode) {
        return valueOf(mode.name());
    }
}
