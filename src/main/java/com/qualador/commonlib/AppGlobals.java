/*
 * Process-wide static holders for the app context, base URL, Tray preferences and a Handler. All
 * of them are filled once by init and read from anywhere. getContext throws until init has run,
 * and a second init throws.
 */
package com.qualador.commonlib;

import android.content.Context;
import android.os.Handler;

import com.qualador.httplib.AppContextHolder;

public class AppGlobals {

    public static Context appContext;
    public static String baseUrl;
    public static net.grandcentrix.tray.AppPreferences preferences;
    private static Handler mainHandler;

    public static void init(Context appContext, String baseUrl) {
        // Assigned before the duplicate check, so even a rejected second call replaces baseUrl.
        AppGlobals.baseUrl = baseUrl;
        if (AppGlobals.appContext != null) {
            throw new IllegalStateException("set context duplicate");
        } else {
            AppGlobals.appContext = appContext.getApplicationContext();
            AppContextHolder.init(AppGlobals.appContext, baseUrl);
            preferences = new net.grandcentrix.tray.AppPreferences(appContext);
            // A no-argument Handler binds to the looper of the calling thread, so init should run
            // on the main thread; getHandler returns null before init.
            setHandler(new Handler());
        }
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("forget init?");
        }
        return appContext;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static void setHandler(Handler handler) {
        mainHandler = handler;
    }
}
