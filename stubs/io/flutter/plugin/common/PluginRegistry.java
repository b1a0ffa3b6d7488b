// Stand-in for the Flutter engine's PluginRegistry (the engine is not served): where plug-ins get their messenger.
package io.flutter.plugin.common;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    interface Registrar {
        BinaryMessenger messenger();
    }
}
