// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the native side of the renderer's engine; there is no native renderer, so nothing is drawn or checked
package io.unicorn.embedding.engine;

public class FlutterJNI {
    public long getUnicornEngineId() {
        return -1;
    }

    public void cleanOrRestoreImages(boolean clean) {
    }

    public String getScreenshotPixelCheckInfo() {
        return "";
    }

    public void invalidGlContext() {
    }
}
