// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): an activity that gives the renderer's engine
package io.unicorn.embedding.android;

import android.content.Context;

import io.unicorn.embedding.engine.FlutterEngine;

public interface FlutterEngineProvider {
    FlutterEngine provideFlutterEngine(Context context);
}
