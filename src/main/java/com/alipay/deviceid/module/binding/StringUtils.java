package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

public class StringUtils {
    // Leaves out the first part when it equals the second
    public static String concatAvoidingRepeat(String iconName, String title, String middle, String end) {
        if (TextUtils.equals(iconName, title)) {
            return title + middle + end;
        } else {
            return iconName + title + middle + end;
        }
    }
}
