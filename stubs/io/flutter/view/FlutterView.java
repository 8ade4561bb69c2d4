// Stand-in for the Flutter v1 embedding's FlutterView: a plain, empty View (no engine renders Dart
// here) that is the messenger of its FlutterNativeView and keeps the initial route it was given.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends View implements BinaryMessenger {
    private FlutterNativeView nativeView;
    private String initialRoute;

    public interface Provider {
        FlutterView getFlutterView();
    }

    public FlutterView(Context context) {
        this(context, null);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        Activity activity = activityOf(context);
        if (activity == null) {
            throw new IllegalArgumentException("Bad context: a FlutterView needs an Activity");
        }
        this.nativeView = nativeView != null ? nativeView : new FlutterNativeView(activity.getApplicationContext());
        this.nativeView.attachViewAndActivity(this, activity);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public FlutterNativeView getFlutterNativeView() {
        return nativeView;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return nativeView.getPluginRegistry();
    }

    public void setInitialRoute(String route) {
        this.initialRoute = route;
    }

    /** The route set by setInitialRoute, or null. */
    public String getInitialRoute() {
        return initialRoute;
    }

    /** Detaches the native view so it can be kept, and returns it. */
    public FlutterNativeView detach() {
        FlutterNativeView view = nativeView;
        if (view != null) {
            view.detach();
        }
        nativeView = null;
        return view;
    }

    public void destroy() {
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        }
    }

    private FlutterNativeView attached() {
        if (nativeView == null) {
            throw new IllegalStateException("FlutterView is detached or destroyed");
        }
        return nativeView;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        attached().send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        attached().setMessageHandler(channel, handler);
    }
}
