// Stand-in for the canvas engine's native bridge (an engine, not rebuilt): keeps the time of the last frame signal it was given.
package com.taobao.android.fcanvas.integration.bridge;

public class FCanvasJNIBridge {
    private volatile long lastVsyncNanos;

    public void dispatchVsync(long frameTimeNanos) {
        lastVsyncNanos = frameTimeNanos;
    }
}
