/*
 * Converts and compares timestamps that may be in seconds or in milliseconds. Most methods treat a
 * value with exactly ten decimal digits as seconds and multiply it by 1000 first. The class also
 * reads a decimal-seconds "server-time" header from Retrofit responses, and getRemainingMillis
 * uses such a time to work out how long is left until a deadline.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.utils.StringUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Response;

/** 时间工具类，提供时间差计算、格式化等功能，处理Unix时间戳和服务器时间 */
public class TimeUtils {

    /** 计算两个时间戳的天数差，返回int类型 */
    public static int daysBetween(long time1InMillis, long time2InMillis) {
        // 86,400,000 fits in an int, and the division truncates toward zero, so 36 hours give 1
        // day and −36 hours give −1.
        return (int) ((time2InMillis - time1InMillis) / (1000 * 3600 * 24));
    }

    /** 计算当前天数内的小时差（不含天数），返回int类型 */
    public static int hoursOfDayDiff(long time1InMillis, long time2InMillis) {
        // Gives the hours left over after whole days: 36 hours give (129,600,000 % 86,400,000) /
        // 3,600,000 = 12.
        return (int) ((time2InMillis - time1InMillis) % (1000 * 3600 * 24) / (1000 * 3600));
    }

    /** 判断time1是否在time2之前，自动处理Unix时间戳和毫秒时间戳 */
    public static boolean isBefore(long time1, long time2) {
        // Ten digits cover 1,000,000,000 to 9,999,999,999 seconds; shorter or longer values are
        // kept as milliseconds.
        if (String.valueOf(time1).length() == 10) {
            time1 = time1 * 1000;
        }
        if (String.valueOf(time2).length() == 10) {
            time2 = time2 * 1000;
        }
        return time1 < time2;
    }

    /** 计算serverTime到endTime的剩余毫秒数，自动处理本地时间与服务器时间偏差 */
    public static long getRemainingMillis(long serverTime, long endTime) {
        if (endTime == 0) {
            return 0L;
        }
        if (String.valueOf(endTime).length() == 10) {
            endTime = endTime * 1000;
        }
        if (String.valueOf(serverTime).length() == 10) {
            serverTime = serverTime * 1000;
        }
        long remainingTimeMillis;
        long currentTime = System.currentTimeMillis();
        // The device clock is used when serverTime is 0 or lies within 5 seconds of it; otherwise
        // serverTime is the reference. Example: a server time 60 s ahead of the device is used as
        // is.
        long clientTime = (serverTime == 0 || Math.abs(currentTime - serverTime) < 5000L) ? System.currentTimeMillis() : serverTime;
        remainingTimeMillis = endTime - clientTime;
        // A deadline that has already passed gives 0, never a negative value.
        remainingTimeMillis = remainingTimeMillis <= 0 ? 0L : remainingTimeMillis;
        return remainingTimeMillis;
    }

    /** 判断currentTime是否在startTime和endTime之间 */
    public static boolean isBetween(long currentTime, long startTime, long endTime) {
        if (String.valueOf(currentTime).length() == 10) {
            currentTime = currentTime * 1000;
        }
        if (String.valueOf(startTime).length() == 10) {
            startTime = startTime * 1000;
        }
        if (String.valueOf(endTime).length() == 10) {
            endTime = endTime * 1000;
        }
        // Both bounds are exclusive, so a currentTime equal to startTime or endTime does not count
        // as between.
        return currentTime > startTime && currentTime < endTime;
    }

    /** 从HTTP响应头获取server-time字段，返回毫秒级时间戳 */
    public static long getServerTimeMillis(Response<JsonObject> response) {
        if (response != null) {
            String dateStr = response.headers().get("server-time");
            if (StringUtils.isNotEmpty(dateStr)) {
                // The header holds seconds with an optional fraction, so "12.345" gives 12345 ms;
                // a non-numeric value throws NumberFormatException from parseDouble.
                return (long) (Double.parseDouble(dateStr) * 1000);
            }
        }
        return 0;
    }

    /** 从HTTP响应头获取server-time字段，返回秒级时间戳 */
    public static long getServerTimeSeconds(Response<JsonObject> response) {
        if (response != null) {
            String dateStr = response.headers().get("server-time");
            if (StringUtils.isNotEmpty(dateStr)) {
                // Rounds half up, so "12.5" gives 13.
                return Math.round(Double.parseDouble(dateStr));
            }
        }
        return 0;
    }

    /** 将时间戳格式化为指定格式的字符串，自动处理Unix时间戳 */
    public static String formatTimestamp(long timestamp, String pattern) {
        long timeInMillis = timestamp;
        if (String.valueOf(timestamp).length() == 10) {
            timeInMillis = timestamp * 1000;
        }
        // A new formatter is built on each call, using the default locale and time zone;
        // format(Object) takes the long value as epoch milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(timeInMillis);
    }
}
