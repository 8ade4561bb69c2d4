/*
 * Declares the native entry points of the security library and loads that library when the class
 * is first initialized. The static block asks PriderexDloadController whether a downloaded library
 * should be used and loads it from the sdk folder, falling back to the bundled library if that
 * fails. When the bundled library is loaded directly, its reported version must match
 * SECURITY_SO_VERSION. The remaining members are native declarations whose work is done in the
 * library.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;

import com.priderex.caesar.sdk.dload.DloadLogger;
import com.priderex.caesar.sdk.dload.PriderexDloadController;

import java.io.File;
import java.util.ArrayList;

/**
 * 算法逻辑中的相关功能实现
 */
public class NativeStoreStrategy {

    /**
     * Version the bundled library must report when it is loaded directly; the controller also
     * compares downloaded so versions against this value.
     */
    public static final String SECURITY_SO_VERSION = "5.5.2";

    static {
        // This runs once, on first use of the class, so the controller must already have loaded a
        // dex and set its flag for the downloaded library to be chosen.
        if (PriderexDloadController.getLoadDynamicSo()) {
            try {
                System.load(PriderexDloadController.getSdkFloder() + File.separator + PriderexDloadController.SO_NAME);
            } catch (Throwable ex) {
                PriderexDloadController.markVersion("", false);
                System.loadLibrary("egis_security");
            }
        } else {
            DloadLogger.log("loadLibrary egis_security");
            System.loadLibrary("egis_security");
            // A mismatched bundled library makes class initialization fail, so none of the native
            // methods here can be called.
            if (!SECURITY_SO_VERSION.equals(getSecuritySoVersion())) {
                throw new RuntimeException("please use version " +
                        SECURITY_SO_VERSION + " libegis_security.so");
            }
        }
    }

    public static native byte[] getParamsWithApps(Context context, String appId, boolean isCollectApp);

    public static native byte[] getParams(Context context, String appId);

    public static native String encodeJSONVersion3_4(String jsonStr);

    public static native String decodeJSONVersion3_4(String jsonStr);

    /**
     * 获取加密文件中的值
     *
     * @param fileName 文件名，指定的加密文件名
     * @param id       算法要素id
     * @param valueNum id下的数据个数
     * @return 参数数组
     */
    public static native ArrayList<String> getFileListValues3_4(String fileName, String id, int valueNum);


    /**
     * 删除加密文件
     *
     * @param fileName 删除的文件名
     * @param id       idTag标识
     * @param valueNum id下的参数的个数
     */
    public static native void deleteFileList3_4(String fileName, String id, int valueNum);


    /**
     * 保存加密文件
     *
     * @param fileName  文件名，生成加密文件的文件名
     * @param id        算法要素id
     * @param oldExists 旧文件中是否存在要保存的信息
     * @param saveValue 需要存入文件中的参数值
     * @param index     当id相同用来区分不同的信息
     */
    public static native void saveFile3_4(String fileName, String id, int oldExists, String saveValue, int index);


    /**
     * @param inputs  输入参数
     * @param inputOk 输入参数数目
     */
    public static native String splitArray(String[] inputs, int inputOk, String[] returnResults);

    public static native String[] splitString(String input, int key);

    public static native byte[] encrypted(byte[] rawData, int useBox);

    public static native byte[] dencrypted(byte[] rawData, int useBox);

    /**
     * 获取算法的版本号
     *
     * @return
     */
    public static native String getSecuritySoVersion();

    public static native int qemuCheck();
}
