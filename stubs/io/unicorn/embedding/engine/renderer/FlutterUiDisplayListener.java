// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): told when the renderer's first frame shows and when it stops showing
package io.unicorn.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
