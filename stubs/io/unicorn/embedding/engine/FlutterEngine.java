// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's engine; its native library is not shipped
package io.unicorn.embedding.engine;

import android.graphics.Bitmap;

public class FlutterEngine {
    public interface LibraryLoadListener {
        void onLoad();
    }
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final EngineChannel engineChannel = new EngineChannel();
    private final io.unicorn.plugin.platform.PlatformViewsController platformViewsController = new io.unicorn.plugin.platform.PlatformViewsController();
    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }
    public EngineChannel getEngineChannel() {
        return engineChannel;
    }
    public io.unicorn.plugin.platform.PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
    public Renderer getRenderer() {
        return new Renderer();
    }
    public static class Renderer {
        public Bitmap getBitmap() {
            return null;
        }
    }
}
