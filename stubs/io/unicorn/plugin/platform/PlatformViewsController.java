// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the native views placed inside the renderer's pages, by id
package io.unicorn.plugin.platform;

import android.util.SparseArray;

public class PlatformViewsController {
    private final SparseArray<WeexPlatformView> views = new SparseArray<>();

    public WeexPlatformView getEmbeddedViewById(int id) {
        return views.get(id);
    }
}
