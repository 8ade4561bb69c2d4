package com.alipay.deviceid.module.binding;

/**
 * RegexValidator under the short names its callers use: a(CharSequence) a URL, a(String) a mobile
 * number, b(String) a four-digit code, c(String) an identity card number.
 */
public final class InputValidator {

    private InputValidator() {
    }

    public static boolean a(CharSequence input) {
        return RegexValidator.isUrl(input);
    }

    public static boolean a(String phone) {
        return RegexValidator.isPhoneNumber(phone);
    }

    public static boolean b(String code) {
        return RegexValidator.isFourDigitCode(code);
    }

    public static boolean c(String idCard) {
        return RegexValidator.isIdCardNumber(idCard);
    }
}
