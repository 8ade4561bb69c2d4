/*
 * Keeps one application Context and an app id in static fields. init must be called once before
 * getAppContext, which throws if it has not.
 */
package com.qualador.httplib;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
    public static String appId;

    public static void init(Context appContext, String appId){
        AppContextHolder.appId = appId;
        if( AppContextHolder.appContext != null ) {
            throw new IllegalStateException("set context duplicate");
        }
        // Stores the application context rather than the one passed in, so the static field holds
        // no Activity.
        AppContextHolder.appContext = appContext.getApplicationContext();
    }

    public static Context getAppContext(){
        if( appContext == null ){
            throw new IllegalStateException("forget init?");
        }
        return appContext;
    }
}
