// Stand-in for the Weex 1 engine (an engine, not rebuilt): one page of the engine.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
