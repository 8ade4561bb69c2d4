// Stand-in for the Flutter tool's GeneratedPluginRegistrant (generated from the Dart app's pub
// plugins, which are not part of this build): it marks itself registered once and adds no plugin.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {

    public static void registerWith(PluginRegistry registry) {
        alreadyRegisteredWith(registry);
    }

    private static boolean alreadyRegisteredWith(PluginRegistry registry) {
        final String key = GeneratedPluginRegistrant.class.getCanonicalName();
        if (registry.hasPlugin(key)) {
            return true;
        }
        registry.registrarFor(key);
        return false;
    }
}
