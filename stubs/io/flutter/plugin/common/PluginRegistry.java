// Stand-in for the Flutter engine's PluginRegistry (the engine is not served): where plug-ins get their messenger.
package io.flutter.plugin.common;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    /** Whether a plug-in under this key is registered; none is unless a registry says so. */
    default boolean hasPlugin(String pluginKey) {
        return false;
    }

    interface Registrar {
        BinaryMessenger messenger();
    }
}
