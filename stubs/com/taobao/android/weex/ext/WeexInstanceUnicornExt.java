// Stand-in for the Weex 2 engine (an engine, not rebuilt): the Unicorn renderer's listeners on a page
package com.taobao.android.weex.ext;

import com.taobao.android.weex_framework.listeners.IWeexGestureEventListener;
import com.taobao.android.weex_framework.listeners.IWeexReportInfoListener;
import com.taobao.android.weex_framework.listeners.IWeexScrollListener;

public interface WeexInstanceUnicornExt {
    void setWeexScrollListener(IWeexScrollListener listener);
    void setGestureEventListener(IWeexGestureEventListener listener);
    void registerReportInfoListener(IWeexReportInfoListener listener);
    void onPreRendering(int widthPx, int heightPx);
}
