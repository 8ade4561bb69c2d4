// Stand-in for the Flutter v1 embedding's FlutterNativeView. There is no engine: it is the messenger
// (channel name -> handler; a message sent to a channel is handed to its handler on the main thread)
// and owns the plugin registry of the view it is attached to.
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

    @Override
    public void send(final String channel, final Object message, final BinaryReply callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BinaryMessageHandler handler;
                synchronized (handlers) {
                    handler = handlers.get(channel);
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

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
