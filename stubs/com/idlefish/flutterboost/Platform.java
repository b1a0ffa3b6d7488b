// Stand-in for the Flutter page-container kit (Flutter is not rebuilt): what the app tells the kit about itself.
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.interfaces.IContainerRecord;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

public abstract class Platform {
    public abstract Application getApplication();

    public abstract boolean isDebug();

    public abstract void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);

    public void closeContainer(IContainerRecord record, Map<String, Object> result, Map<String, Object> exts) {
    }

    public abstract int whenEngineStart();

    public void registerPlugins(PluginRegistry registry) {
    }

    public abstract String initialRoute();

    public abstract FlutterView.RenderMode renderMode();

    public abstract int whenEngineDestroy();
}
