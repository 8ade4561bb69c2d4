package com.qualador.commonlib.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatTwoDecimals(float strValue) {
        // Always two decimals with the default half-even rounding, for example 3.5f gives "3.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(strValue);
    }

    /**
     * Float values that are integer equivalent are output as integers;
     * otherwise the float value is retained.
     */
    public static String toTrimmedString(float value) {
        // A whole value drops its fraction, so 3.0f gives "3" while 3.5f gives "3.5".
        if (value % 1 == 0) {
            return String.valueOf((long) value);
        } else {
            return String.valueOf(value);
        }
    }
}
