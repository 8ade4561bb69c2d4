/*
 * Checks strings against fixed regular expressions. Pattern.matches requires the whole input to
 * match, and null or empty input is rejected before any matching is done.
 */
package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** 正则表达式工具类，提供手机号、URL、身份证号等类型的验证功能 */
public class RegexValidator {

    public static boolean isUrl(CharSequence input) {
        return (input != null) && matchesPattern("[a-zA-Z0-9]+://[^\\s]*", input);
    }
    public static boolean matchesPattern(final String regexPattern, final CharSequence input) {
        return (input != null) && (input.length() > 0) && Pattern.matches(regexPattern, input);
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly eleven digits with a leading 1; ten or twelve digits fail.
        return matchesNonEmpty("^[1]\\d{10}$", phone);
    }

    public static boolean isFourDigitCode(String code) {
        return matchesNonEmpty("[0-9]{4}", code);
    }

    public static boolean isIdCardNumber(String idCard) {
        // Requires 18 characters: six digits not starting with 0, a four-digit year not starting
        // with 0, a month 00–12, a two-character day, three digits, and a final digit or X/x.
        return matchesNonEmpty("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", idCard);
    }

    public static boolean matchesNonEmpty(String pattern, String input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(pattern, input);
    }
}
