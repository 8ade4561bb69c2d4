/*
 * Hosts a Flutter view inside the app's own activity base class by handing all Flutter work to a
 * FlutterActivityDelegate that this activity both owns and serves as view factory for. Each
 * lifecycle, permission, result, intent and memory callback is forwarded to that delegate, which
 * also answers plugin registry and view lookups. onCreate sets the order: optional ARouter
 * injection, the base activity, the delegate, then generated and subclass plugins. On destroy,
 * after the delegate finishes, a FlutterBoost singleton's method channel field is cleared by
 * reflection.
 */
package com.qualador.commonlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import io.flutter.app.FlutterActivityDelegate;
import io.flutter.app.FlutterActivityEvents;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

import java.lang.reflect.Field;

public abstract class BaseCustomFlutterActivity extends BaseCommonActivity implements FlutterActivityDelegate.ViewFactory
        , PluginRegistry, FlutterView.Provider {
    /**
     * One delegate object is stored under three interface types, so events, view lookups and
     * plugin lookups all reach the same Flutter state.
     */
    private final FlutterActivityDelegate delegate;
    private final FlutterActivityEvents events;
    private final FlutterView.Provider viewProvider;
    private final PluginRegistry pluginRegistry;

    public BaseCustomFlutterActivity() {
        // The activity is passed as both the host Activity and the ViewFactory, so the delegate
        // calls back into createFlutterView and createFlutterNativeView below.
        this.delegate = new FlutterActivityDelegate(this, this);
        this.events = this.delegate;
        this.viewProvider = this.delegate;
        this.pluginRegistry = this.delegate;
    }

    @Override
    public FlutterNativeView createFlutterNativeView() {
        // Returning null leaves the native view choice to the delegate.
        return null;
    }

    @Override
    public boolean retainFlutterNativeView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before any base class
        // code can read them.
        if (shouldInjectRoutes()) {
            ARouter.getInstance().inject(this);
        }
        super.onCreate(savedInstanceState);
        // The delegate must be created before plugins register, because registrarFor below goes
        // through it.
        this.events.onCreate(savedInstanceState);
        GeneratedPluginRegistrant.registerWith(this);
        // Subclass plugins register after the generated ones.
        registerPlugins(this);
    }

    protected boolean shouldInjectRoutes() {
        return false;
    }

    protected abstract void registerPlugins(PluginRegistry registry);

    @Override
    public FlutterView getFlutterView() {
        return this.viewProvider.getFlutterView();
    }

    @Override
    public final boolean hasPlugin(String key) {
        return this.pluginRegistry.hasPlugin(key);
    }

    @Override
    public final <T> T valuePublishedByPlugin(String pluginKey) {
        return this.pluginRegistry.valuePublishedByPlugin(pluginKey);
    }

    @Override
    public final Registrar registrarFor(String pluginKey) {
        return this.pluginRegistry.registrarFor(pluginKey);
    }

    @Override
    public FlutterView createFlutterView(Context context) {
        // Returning null leaves view creation to the delegate's default.
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        this.events.onStart();
    }

    protected void onResume() {
        super.onResume();
        this.events.onResume();
    }

    protected void onDestroy() {
        this.events.onDestroy();
        // The delegate is torn down first, then the FlutterBoost channel reference is cleared, and
        // only then the activity itself.
        releaseFlutterBoostInstance();
        super.onDestroy();
    }

    public void onBackPressed() {
        // The delegate reports true when Flutter consumed the press; only otherwise does the
        // activity handle it.
        if (!this.events.onBackPressed()) {
            super.onBackPressed();
        }

    }

    protected void onStop() {
        this.events.onStop();
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
        this.events.onPause();
    }

    protected void onPostResume() {
        super.onPostResume();
        this.events.onPostResume();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.events.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results Flutter plugins do not claim fall through to the base activity.
        if (!this.events.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    protected void onNewIntent(Intent intent) {
        this.events.onNewIntent(intent);
    }

    public void onUserLeaveHint() {
        this.events.onUserLeaveHint();
    }

    public void onTrimMemory(int level) {
        this.events.onTrimMemory(level);
    }

    public void onLowMemory() {
        this.events.onLowMemory();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.events.onConfigurationChanged(newConfig);
    }

    private void releaseFlutterBoostInstance() {
        try {
            // Reads the static sInstance of class f and sets its mMethodChannel to null; any
            // failure, such as the class or field being absent, is only printed.
            Class klassIns = Class.forName("com.idlefish.flutterboost.f");
            Field sInstanceField = klassIns.getDeclaredField("sInstance");
            if (!sInstanceField.isAccessible()) {
                sInstanceField.setAccessible(true);
            }

            Object sInstanceObj = sInstanceField.get(null);
            Field sMchField = klassIns.getDeclaredField("mMethodChannel");
            if (!sMchField.isAccessible()) {
                sMchField.setAccessible(true);
            }

            sMchField.set(sInstanceObj, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
