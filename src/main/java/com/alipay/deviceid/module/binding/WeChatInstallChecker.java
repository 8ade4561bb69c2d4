/*
 * Reports whether the WeChat app is installed by asking DeviceUtils about its package name.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;

import com.qualador.commonlib.utils.DeviceUtils;

public class WeChatInstallChecker {

    public static boolean isWeChatInstalled(Context context) {
        String PACKAGE_NAME = "com.tencent.mm";
        return DeviceUtils.isPackageInstalled(context, PACKAGE_NAME);
    }
}
