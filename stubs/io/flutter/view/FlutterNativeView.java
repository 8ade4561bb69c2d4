// Stand-in for the Flutter v1 embedding's FlutterNativeView. There is no engine: it is the messenger
// and owns the plugin registry of the view it is attached to. As in Flutter, native send reaches the
// Dart side and setMessageHandler receives what Dart sends; no Dart runs, so the Dart side is the
// messenger dart(): its handlers get native sends, its sends reach the native handlers (on the main
// thread). A channel with no handler on the receiving side answers null ("not implemented").
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class FlutterNativeView implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    private final BinaryMessenger dart = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message, BinaryReply callback) {
            deliver(handlers, channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            register(dartHandlers, channel, handler);
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FlutterPluginRegistry pluginRegistry;
    private FlutterView flutterView;

    public FlutterNativeView(Context context) {
        this(context, false);
    }

    public FlutterNativeView(Context context, boolean isBackgroundView) {
        this.pluginRegistry = new FlutterPluginRegistry(this, context);
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public void attachViewAndActivity(FlutterView view, Activity activity) {
        this.flutterView = view;
        pluginRegistry.attach(view, activity);
    }

    public boolean isAttached() {
        return flutterView != null;
    }

    public void detach() {
        pluginRegistry.detach();
        flutterView = null;
    }

    /** Drops every channel handler; later messages get no handler (a "not implemented" reply). */
    public void destroy() {
        pluginRegistry.destroy();
        synchronized (handlers) {
            handlers.clear();
        }
        flutterView = null;
    }

    /** The Dart side of this view's channels, for whoever plays Dart (no Dart runs here). */
    public BinaryMessenger dart() {
        return dart;
    }

    /** Sends to the Dart side: a handler registered on dart() gets it, else the reply is null. */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    /** Registers handler for what Dart sends on channel. */
    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(handlers, channel, handler);
    }

    private void deliver(final Map<String, BinaryMessageHandler> side, final String channel, final Object message,
                         final BinaryReply callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BinaryMessageHandler handler;
                synchronized (side) {
                    handler = side.get(channel);
                }
                if (handler != null) {
                    handler.onMessage(message, callback != null ? callback : new BinaryReply() {
                        @Override
                        public void reply(Object reply) {
                        }
                    });
                } else if (callback != null) {
                    callback.reply(null);
                }
            }
        });
    }

    private static void register(Map<String, BinaryMessageHandler> side, String channel, BinaryMessageHandler handler) {
        synchronized (side) {
            if (handler == null) {
                side.remove(channel);
            } else {
                side.put(channel, handler);
            }
        }
    }
}
