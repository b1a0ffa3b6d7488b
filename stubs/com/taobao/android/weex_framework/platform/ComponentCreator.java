// Stand-in for the Weex 2 engine (an engine, not rebuilt): makes a component for one page instance.
package com.taobao.android.weex_framework.platform;

import android.content.Context;

public interface ComponentCreator {
    Object create(Context context, int instanceId);
}
