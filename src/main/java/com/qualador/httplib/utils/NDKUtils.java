/*
 * Loads the native-lib library when the class is first used, and declares two native methods that
 * take a byte array and a URL path. logLong writes long text in pieces.
 */
package com.qualador.httplib.utils;

public class NDKUtils {

    //调用so库
    static {
        // If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError,
        // and no member of this class can be used.
        System.loadLibrary("native-lib");
    }

    public static final byte[] cipherTable = new byte[]{
            0x00 // KEY_BYTES_PLACEHOLDER
    };


    public static native byte[] encrypt(byte[] data, String urlPath);


    public static native byte[] decode(byte[] data, String urlPath);

    private static boolean loggingDisabled = false;


    public static void logLong(String tag, String msg) {
        if (loggingDisabled) return;
        if (null == tag || tag.isEmpty()) return;
        if (null == msg || msg.isEmpty()) return;
        // Text over 3072 characters goes out in pieces; a 7000-character message logs 3072, then
        // 3072, then the last 856.
        if (msg.length() <= 3072) {
            LogUtils.log(tag, msg);
        } else {
            while (msg.length() > 3072) {
                final String logTemp = msg.substring(0, 3072);
                msg = msg.substring(3072);
                LogUtils.log(tag, logTemp);
            }
            LogUtils.log(tag, msg);
        }
    }
}
