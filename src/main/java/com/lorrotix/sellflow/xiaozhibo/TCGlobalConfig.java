package com.lorrotix.sellflow.xiaozhibo;

/**
 * The live SDK's app id and licence, filled at start from the encrypted fields of the app version
 * info (SdkConfigLoader). -1 and empty mean not set yet.
 */
public class TCGlobalConfig {
    public static int SDKAPPID = -1;
    public static String LICENCE_URL = "";
    public static String LICENCE_KEY = "";
}
