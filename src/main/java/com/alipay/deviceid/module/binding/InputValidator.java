package com.alipay.deviceid.module.binding;

/**
 * Forwards to RegexValidator under its method names.
 */
public final class InputValidator {

    private InputValidator() {
    }

    public static boolean isUrl(CharSequence input) {
        return RegexValidator.isUrl(input);
    }

    public static boolean isPhoneNumber(String phone) {
        return RegexValidator.isPhoneNumber(phone);
    }

    public static boolean isFourDigitCode(String code) {
        return RegexValidator.isFourDigitCode(code);
    }

    public static boolean isIdCardNumber(String idCard) {
        return RegexValidator.isIdCardNumber(idCard);
    }
}
