// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's view
package io.unicorn.embedding.android;

import android.content.Context;
import io.unicorn.embedding.engine.FlutterEngine;

public class UnicornView extends android.widget.FrameLayout {
    public UnicornView(Context context) {
        super(context);
    }
    public FlutterEngine getAttachedFlutterEngine() {
        return null;
    }
}
