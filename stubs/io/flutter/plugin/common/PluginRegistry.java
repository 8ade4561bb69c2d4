// Stand-in for the Flutter v1 embedding's PluginRegistry: plugins register under a key and get a
// Registrar that gives them the messenger and the host activity, and may publish a value.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {

    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String key);

    <T> T valuePublishedByPlugin(String pluginKey);

    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();

        Registrar publish(Object value);
    }
}
