// Stand-in for the Flutter v1 embedding's FlutterPluginRegistry: keeps the plugin keys in use and
// the values they publish, and gives each plugin a registrar bound to the native view (the messenger)
// and the activity the view is attached to.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterPluginRegistry implements PluginRegistry {
    private final FlutterNativeView nativeView;
    private final Context appContext;
    private final Map<String, Object> pluginMap = new LinkedHashMap<>();
    private Activity activity;
    private FlutterView flutterView;

    public FlutterPluginRegistry(FlutterNativeView nativeView, Context context) {
        this.nativeView = nativeView;
        this.appContext = context;
    }

    @Override
    public boolean hasPlugin(String key) {
        return pluginMap.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return (T) pluginMap.get(pluginKey);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (pluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        pluginMap.put(pluginKey, null);
        return new FlutterRegistrar(pluginKey);
    }

    public void attach(FlutterView flutterView, Activity activity) {
        this.flutterView = flutterView;
        this.activity = activity;
    }

    public void detach() {
        flutterView = null;
        activity = null;
    }

    public void destroy() {
        detach();
    }

    private class FlutterRegistrar implements Registrar {
        private final String pluginKey;

        FlutterRegistrar(String pluginKey) {
            this.pluginKey = pluginKey;
        }

        @Override
        public Activity activity() {
            return activity;
        }

        @Override
        public BinaryMessenger messenger() {
            return nativeView;
        }

        @Override
        public Registrar publish(Object value) {
            pluginMap.put(pluginKey, value);
            return this;
        }
    }
}
