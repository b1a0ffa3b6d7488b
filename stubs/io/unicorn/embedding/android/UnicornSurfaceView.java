// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's surface view
package io.unicorn.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class UnicornSurfaceView extends SurfaceView {
    public UnicornSurfaceView(Context context) {
        super(context);
    }
}
