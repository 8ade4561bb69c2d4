/*
 * Application base that forwards its lifecycle callbacks to an AppLifecycleManager and exposes
 * itself through a static getter. The manager is created in attachBaseContext, the earliest hook,
 * so it exists for onCreate and every later callback. onCreate stores the static instance,
 * forwards to the manager and then starts Flutter initialization.
 */
package com.qualador.commonlib.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alipay.deviceid.module.x.AppLifecycleManager;

import io.flutter.view.FlutterMain;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getApplication returns null inside attachBaseContext.
     */
    private static Application app;
    private AppLifecycleManager proxyManager;

    public static Application getApplication() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Built from the base context because the application context is not ready yet at this
        // point.
        proxyManager = new AppLifecycleManager(base);
        if (proxyManager != null) {
            proxyManager.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the manager's onCreate so code run there can already call getApplication.
        app = this;
        if (proxyManager != null) {
            proxyManager.onCreate(app);
        }
        // Starts after the manager's onCreate, using the instance stored above.
        FlutterMain.startInitialization(getApplication());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (proxyManager != null) {
            proxyManager.onTrimMemory(app, level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (proxyManager != null) {
            proxyManager.onTerminate(app);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxyManager != null) {
            proxyManager.onConfigurationChanged(newConfig);
        }
    }
}
