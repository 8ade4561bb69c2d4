/*
 * Reads the phone's device identifier through TelephonyManager. It returns an empty string when
 * the context or service is null or when the call throws, for example a SecurityException when the
 * phone-state permission is missing.
 */
package com.alipay.deviceid.module.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    return telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
        return "";
    }
}
