// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the window size pages lay out in
package com.taobao.android.weex_framework.adapter;

import android.app.Activity;
import android.graphics.Rect;

public interface IWeexApplicationAdapter {
    Rect computeCurrentWindowMetrics(Activity activity);
}
