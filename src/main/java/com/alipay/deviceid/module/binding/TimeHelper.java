package com.alipay.deviceid.module.binding;

import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * TimeUtils under the short names its callers use (declaration order: a/b the day and hour
 * differences, d the remaining milliseconds, a(Response) the server time, a(long, String) the
 * formatted time).
 */
public final class TimeHelper {

    private TimeHelper() {
    }

    public static int a(long time1InMillis, long time2InMillis) {
        return TimeUtils.daysBetween(time1InMillis, time2InMillis);
    }

    public static int b(long time1InMillis, long time2InMillis) {
        return TimeUtils.hoursOfDayDiff(time1InMillis, time2InMillis);
    }

    public static long d(long serverTime, long endTime) {
        return TimeUtils.getRemainingMillis(serverTime, endTime);
    }

    public static long a(Response<JsonObject> response) {
        return TimeUtils.getServerTimeMillis(response);
    }

    public static String a(long timestamp, String pattern) {
        return TimeUtils.formatTimestamp(timestamp, pattern);
    }
}
