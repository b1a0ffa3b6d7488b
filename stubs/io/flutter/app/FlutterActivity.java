// Stand-in for the Flutter engine's FlutterActivity (the engine is not served): a plain activity with no Dart side; plug-ins registered on it get a messenger that no one answers.
package io.flutter.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterActivity extends Activity implements PluginRegistry {
    private final Map<String, Registrar> registrars = new HashMap<>();
    private final BinaryMessenger messenger = new BinaryMessenger() {
        private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result callback) {
            if (callback != null) callback.notImplemented();
        }

        @Override
        public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
            handlers.put(channel, handler);
        }
    };

    @Override
    public Registrar registrarFor(String pluginKey) {
        Registrar registrar = registrars.get(pluginKey);
        if (registrar == null) {
            registrar = new Registrar() {
                @Override
                public BinaryMessenger messenger() {
                    return messenger;
                }
            };
            registrars.put(pluginKey, registrar);
        }
        return registrar;
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return registrars.containsKey(pluginKey);
    }
}
