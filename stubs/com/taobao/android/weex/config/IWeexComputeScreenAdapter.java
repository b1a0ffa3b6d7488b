// Stand-in for the Weex 2 engine (an engine, not rebuilt): lets a container size a page's screen
package com.taobao.android.weex.config;

import android.graphics.Rect;

public interface IWeexComputeScreenAdapter {
    Rect computeScreen(android.content.Context context);
}
