// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): an activity that sets up and cleans up the renderer's engine
package io.unicorn.embedding.android;

import io.unicorn.embedding.engine.FlutterEngine;

public interface FlutterEngineConfigurator {
    void configureFlutterEngine(FlutterEngine flutterEngine);

    void cleanUpFlutterEngine(FlutterEngine flutterEngine);
}
