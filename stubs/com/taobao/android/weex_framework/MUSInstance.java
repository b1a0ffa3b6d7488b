// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a page instance of the first engine generation
package com.taobao.android.weex_framework;

import android.content.Context;

public class MUSInstance extends MUSDKInstance {
    public MUSInstance(Context context) {
        super(context);
    }
}
