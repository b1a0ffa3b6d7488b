// Stand-in for the Flutter engine (an engine, not rebuilt): the view Flutter draws in; it draws nothing, so no
// first frame is ever reported to its listeners.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.renderer.OnFirstFrameRenderedListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterView extends FrameLayout {
    public enum RenderMode {
        surface, texture
    }

    private final Set<OnFirstFrameRenderedListener> firstFrameListeners = new CopyOnWriteArraySet<>();

    public FlutterView(Context context) {
        super(context);
    }

    public void addOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        firstFrameListeners.add(listener);
    }

    public void removeOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        firstFrameListeners.remove(listener);
    }
}
