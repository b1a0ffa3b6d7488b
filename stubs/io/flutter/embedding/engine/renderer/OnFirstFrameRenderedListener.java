// Stand-in for the Flutter engine (an engine, not rebuilt): told when a Flutter view drew its first frame.
package io.flutter.embedding.engine.renderer;

public interface OnFirstFrameRenderedListener {
    void onFirstFrameRendered();
}
