/*
 * Static helpers for masking phone, ID and bank-card numbers, and for checking whether text is
 * empty. They also parse and compare amounts, split and trim text, append UTM segments to a URL
 * and format large counts compactly. isEmpty treats the word "null" as empty, but isNotEmpty does
 * not. Helpers built on either one inherit that difference.
 */
package com.qualador.commonlib.utils;

import android.text.TextUtils;

import com.qualador.httplib.utils.UtmTracker;

/**
 * 类名: 字符操作类 <p>
 */

public class StringUtils {

    /**
     * An 11-character input keeps the first 3 and last 4 characters, e.g. "13812345678" becomes
     * "138****5678". Any other length gives "", and phone must not be null.
     */
    public static String maskPhone(String phone){
        if(phone.length()==11) {
            return new StringBuffer().append(phone.substring(0, 3))
                    .append("****").append(phone.substring(7)).toString();
        }
        return "";
    }

    /**
     * Same mask as maskPhone, but null, empty or wrong-length input gives the placeholder text
     * instead of "".
     */
    public static String maskPhoneOrDefault(String phone){
        if(!TextUtils.isEmpty(phone)&&phone.length()==11) {
            return new StringBuffer().append(phone.substring(0, 3))
                    .append("****").append(phone.substring(7)).toString();
        }
        return "未关联";
    }

    public static String maskIdCard(String idCard){
        // An 18-character ID keeps the first 6 and last 4 characters with 7 stars between, so the
        // result is 17 characters long. Other input gives the placeholder.
        if(!TextUtils.isEmpty(idCard)&&idCard.length()==18) {
            return new StringBuffer().append(idCard.substring(0, 6))
                    .append("*******").append(idCard.substring(14)).toString();
        }
        return "未验证";
    }

    public static String maskFirstChar(String str){
        // Replaces only the first character, e.g. "abc" becomes "*bc".
        if(!TextUtils.isEmpty(str)&&str.length()!=0) {
            return new StringBuffer().append("*")
                    .append(str.substring(1)).toString();
        }
        return "未验证";
    }

    public static String maskBankCard(String bankCard){
        // Keeps the first 4 characters and everything from index 12, e.g. "6222021234567890"
        // becomes "6222********7890". Shorter input gives "", and null is not accepted.
        if(bankCard.length()>=12) {
            return new StringBuffer().append(bankCard.substring(0, 4))
                    .append("********").append(bankCard.substring(12)).toString();
        }
        return "";
    }

    /**
     * Uses TextUtils.isEmpty, so unlike isEmpty it counts the word "null" as non-empty:
     * isNotEmpty("null") and isEmpty("null") are both true.
     */
    public static boolean isNotEmpty(String str){
        return !TextUtils.isEmpty(str);
    }

    /**
     * 校验是否为空
     * @param s    校验的字符串
     * @return     为空=true；非空=false
     */
    public static boolean isEmpty(String s) {
        // Treats null, "" and the word "null" in any letter case as empty.
        return s == null || s.length() == 0 || s.equalsIgnoreCase("null") || s.isEmpty() || s.equals("");
    }

    public static String nullToEmpty(String s){
        if(isEmpty(s)){
            return "";
        }
        return s;
    }

    public static boolean isPositiveAmount(String amount){
        boolean result = false;
        if(isEmpty(amount)){
            return result;
        }

        // The yuan sign and thousands separators are stripped before parsing, e.g. "¥1,200.50"
        // becomes 1200.5 and returns true. Other non-numeric text makes parseFloat throw
        // NumberFormatException.
        if(amount.contains("¥")){
            amount = amount.replace("¥","");
        }

        if(amount.contains(",")){
            amount = amount.replace(",","");
        }

        return Float.parseFloat(amount) > 0;
    }

    public static boolean greaterThan(String one, String other){
        boolean result = false;
        // An empty first value is never greater, and a non-empty first value beats an empty second
        // without parsing. Otherwise both are parsed as floats, which throws on non-numeric text.
        if(isNotEmpty(one)){
            if(isNotEmpty(other)){
                float oneValue = Float.parseFloat(one);
                float otherValue = Float.parseFloat(other);
                result = oneValue > otherValue;
            } else {
                result = true;
            }
        }
        return result;
    }

    public static String[] splitByUtm(String text){
        // Splits on the literal "$0", e.g. "a$0b" gives ["a","b"]; text without it gives null, so
        // callers must check.
        if(isNotEmpty(text) && text.contains("$0")){
            return text.split("\\$0");
        }
        return null;
    }

    /**
     * 将字符串中的 .00 或 .0 去掉，如：1908.00 --> 1908
     * @param text
     * @return
     */
    public static String trimZeroDecimals(String text){
        if(isNotEmpty(text)){
            // Only a trailing ".00" or ".0" is removed: "1908.0" gives "1908", "1908.50" stays as
            // is, and empty input gives "0".
            if(text.endsWith(".00")){
                text = text.substring(0,text.length()-3);
            } else if(text.endsWith(".0")){
                text = text.substring(0,text.length()-2);
            }
        } else {
            text = "0";
        }
        return text;
    }

    public static String formatFloat(Float value){
        String result = String.valueOf(value);
        // Pads a single trailing zero, e.g. 3.0f prints "3.0" and becomes "3.00", while 3.5f stays
        // "3.5".
        if(result.endsWith(".0")){
            result = result+"0";
        }
        return result;
    }


    public static String trimYuan(String text){
        if(isNotEmpty(text)){
            // The sign is removed only when the text starts with it, and then every occurrence
            // goes. Surrounding spaces are trimmed, and empty input gives "".
            if(text.startsWith("¥")){
                text = text.replace("¥","");
            }
            return text.trim();
        }
        return "";
    }

    public static boolean equalsIgnoreYuan(String one, String other){
        // Two null or empty inputs compare equal, because each becomes "".
        return TextUtils.equals(trimYuan(one),trimYuan(other));
    }

    public static String appendUtmParams(String originUrl){
       // Each parameter is appended as its own "/name=value" path segment, with values read from
       // UtmTracker at call time.
       return  originUrl + "/utm_source=" + UtmTracker.getInstance().getDefaultSource()
                + "/utm_medium=" + UtmTracker.getInstance().getUtmMedium()
                + "/utm_campaign=" + UtmTracker.getInstance().getUtmCampaign();
    }

    public static int parseIntSafe(String text){
        int result = 0;
        if(isNotEmpty(text)){
            try {
                // Empty input and any parse failure, such as "12a" or a value beyond the int
                // range, give 0.
                result = Integer.parseInt(text);
            } catch (Exception e){
                result = 0;
            }
        }
        return result;
    }


    public static String formatCount(long answerNum) {
        // Below 10000 the number prints as is. From 10000 up it is divided by 10000 and shown with
        // one decimal and a "w" suffix, e.g. 12345 gives "1.2w". String.format uses the default
        // locale, so the decimal separator can differ.
        if (answerNum < 10000) {
            return answerNum + "";
        } else {
            String decimal = String.format("%.1f", answerNum / 10000.0);
            return decimal + "w";
        }
    }
}
