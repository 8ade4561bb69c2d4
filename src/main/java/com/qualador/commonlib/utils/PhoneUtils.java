package com.qualador.commonlib.utils;

import android.text.TextUtils;

/**
 * 类名: 手机号码判断工具类 <p>
 */

public class PhoneUtils {

    /**
     * 判断是不是手机号
     *
     * @param phone 需检验的手机号
     * @return true 合格 <br> false 不合格
     */
    public static boolean isPhoneNumber(String phone) {
        // 为空直接返回false
        if (TextUtils.isEmpty(phone)) return false;

        // Exactly 11 digits starting with 1. matches() requires the whole string to fit.
        String regex = "[1]\\d{10}";

        return phone.matches(regex);
    }

    /**
     * 手机号去掉中间4位，替换成****
     * @param phone
     * @return
     */
    public static String maskPhoneNumber(String phone){
        // A null phone throws. Any length other than 11 gives "". Example: 13812345678 becomes
        // 138****5678.
        if(phone.length()==11) {
            return new StringBuffer().append(phone.substring(0, 3))
                    .append("****").append(phone.substring(7)).toString();
        }
        return "";
    }
}
