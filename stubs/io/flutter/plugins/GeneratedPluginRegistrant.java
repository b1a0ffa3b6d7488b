// Stand-in for Flutter's generated plug-in registrant (made at build time from the Flutter module's plug-ins,
// which are not in this build): it registers nothing.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
