// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's engine; its native library is not shipped
package io.unicorn.embedding.engine;

import android.graphics.Bitmap;

public class FlutterEngine {
    public interface LibraryLoadListener {
        void onLoad();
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
