package com.qualador.commonlib.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

/**
 * Makes a Flutter view for a screen that is not a Flutter activity (a fragment): the view opens at
 * the given route and is destroyed with the lifecycle it is given.
 */
public final class FlutterViewFactory {

    private FlutterViewFactory() {
    }

    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        FlutterNativeView nativeView = new FlutterNativeView(activity);
        FlutterView view = new FlutterView(activity, null, nativeView);
        if (initialRoute != null) {
            view.setInitialRoute(initialRoute);
        }
        lifecycle.addObserver(new DestroyObserver(view));
        return view;
    }

    /** Destroys the view when its lifecycle ends. */
    static final class DestroyObserver implements LifecycleObserver {
        private final FlutterView view;

        DestroyObserver(FlutterView view) {
            this.view = view;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            view.destroy();
        }
    }
}
