// Stand-in for the Weex 2 engine (an engine, not rebuilt): keeps the renderer listeners; nothing is drawn, so they are never called
package com.taobao.android.weex.ext;

import com.taobao.android.weex_framework.listeners.IWeexGestureEventListener;
import com.taobao.android.weex_framework.listeners.IWeexReportInfoListener;
import com.taobao.android.weex_framework.listeners.IWeexScrollListener;

public class WeexUnicornExtendImpl implements WeexInstanceUnicornExt {
    private IWeexScrollListener scrollListener;
    private IWeexGestureEventListener gestureEventListener;
    private IWeexReportInfoListener reportInfoListener;
    @Override public void setWeexScrollListener(IWeexScrollListener listener) { this.scrollListener = listener; }
    @Override public void setGestureEventListener(IWeexGestureEventListener listener) { this.gestureEventListener = listener; }
    @Override public void registerReportInfoListener(IWeexReportInfoListener listener) { this.reportInfoListener = listener; }
    public void updateViewport() {}
    @Override public void onPreRendering(int widthPx, int heightPx) {}
    public void ensureDelayedRenderComponent() {}
    public void reportScreenInfo(WeexApmExtendImpl apmExtend, String bundleUrl) {
        if (apmExtend != null) apmExtend.addProperty("screenInfoBundleUrl", bundleUrl);
    }
}
