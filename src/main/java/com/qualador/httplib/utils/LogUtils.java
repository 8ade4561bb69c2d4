package com.qualador.httplib.utils;

import android.util.Log;

/**
 * Thin front for android.util.Log. Calls without a tag use TAG. Null messages are logged as
 * "null" instead of throwing.
 */
public class LogUtils {

    public static final String TAG = "LogUtils";

    /** Set false to silence every method below. */
    public static boolean enabled = true;

    private LogUtils() {
    }

    private static void write(int priority, String tag, String msg) {
        if (enabled) {
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void print(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void printWithTag(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void d(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logDebug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, TAG, msg);
    }
}
