/*
 * Singleton wrapper over android.util.Log that prefixes every tag, so "bridge_dev" is logged as
 * "CreditSdk:bridge_dev". Each level method logs only while the static enabled flag is true, and
 * nothing in this class sets it.
 */
package com.alipay.deviceid.module.binding;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();
    private static boolean enabled = false;
    private Logger() {
        
    } 

    public static final Logger getInstance() {  
        return INSTANCE;  
    }
    
    static String buildTag(String tag) {
    	return "CreditSdk:" + tag;
    }
   
    public void info(String tag, String msg) {
    	if (enabled) Log.i(buildTag(tag), msg);  
    }

    public void warn(String tag, String msg) {
    	if (enabled) Log.w(buildTag(tag), msg);
    }

    public void debug(String tag, String msg) {
    	if (enabled) Log.d(buildTag(tag), msg);
    }
    
    public void error(String tag, String msg) {
    	if (enabled) Log.e(buildTag(tag), msg);
    }
    
}
