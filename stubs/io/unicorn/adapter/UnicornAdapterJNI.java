// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): loads the renderer's native library; it is not shipped, so it never loads
package io.unicorn.adapter;

import android.app.Application;
import io.unicorn.embedding.engine.FlutterEngine;

public class UnicornAdapterJNI {
    private static final UnicornAdapterJNI INSTANCE = new UnicornAdapterJNI();
    public static UnicornAdapterJNI instance() {
        return INSTANCE;
    }
    public void init(Application application, FlutterEngine.LibraryLoadListener listener) {
    }
    public boolean libraryLoaded() {
        return false;
    }
}
