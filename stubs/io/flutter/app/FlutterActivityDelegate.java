// Stand-in for the Flutter v1 embedding's FlutterActivityDelegate. On create it checks FlutterMain
// was started, takes the host's FlutterView or makes a full-window one as the content view (with the
// intent's "route" extra as initial route), and serves the view's plugin registry. No Dart runs, so
// there is no Flutter route stack: back is left to the activity, and no plugin claims results.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public final class FlutterActivityDelegate implements FlutterActivityEvents, FlutterView.Provider, PluginRegistry {
    private final Activity activity;
    private final ViewFactory viewFactory;
    private FlutterView flutterView;

    public interface ViewFactory {
        FlutterView createFlutterView(Context context);

        FlutterNativeView createFlutterNativeView();

        boolean retainFlutterNativeView();
    }

    public FlutterActivityDelegate(Activity activity, ViewFactory viewFactory) {
        if (activity == null || viewFactory == null) {
            throw new IllegalArgumentException("activity and viewFactory must not be null");
        }
        this.activity = activity;
        this.viewFactory = viewFactory;
    }

    @Override
    public FlutterView getFlutterView() {
        return flutterView;
    }

    @Override
    public boolean hasPlugin(String key) {
        return flutterView.getPluginRegistry().hasPlugin(key);
    }

    @Override
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return flutterView.getPluginRegistry().valuePublishedByPlugin(pluginKey);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return flutterView.getPluginRegistry().registrarFor(pluginKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FlutterMain.ensureInitializationComplete(activity.getApplicationContext(), null);
        flutterView = viewFactory.createFlutterView(activity);
        if (flutterView == null) {
            FlutterNativeView nativeView = viewFactory.createFlutterNativeView();
            flutterView = new FlutterView(activity, null, nativeView);
            flutterView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.setContentView(flutterView);
        }
        Intent intent = activity.getIntent();
        String route = intent != null ? intent.getStringExtra("route") : null;
        if (route != null) {
            flutterView.setInitialRoute(route);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onDestroy() {
        if (flutterView != null) {
            if (viewFactory.retainFlutterNativeView()) {
                flutterView.detach();
            } else {
                flutterView.destroy();
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
