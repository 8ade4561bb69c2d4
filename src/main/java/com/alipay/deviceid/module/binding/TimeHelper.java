package com.alipay.deviceid.module.binding;

import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Forwards to TimeUtils under its method names.
 */
public final class TimeHelper {

    private TimeHelper() {
    }

    public static int daysBetween(long time1InMillis, long time2InMillis) {
        return TimeUtils.daysBetween(time1InMillis, time2InMillis);
    }

    public static int hoursOfDayDiff(long time1InMillis, long time2InMillis) {
        return TimeUtils.hoursOfDayDiff(time1InMillis, time2InMillis);
    }

    public static long getRemainingMillis(long serverTime, long endTime) {
        return TimeUtils.getRemainingMillis(serverTime, endTime);
    }

    public static long getServerTimeMillis(Response<JsonObject> response) {
        return TimeUtils.getServerTimeMillis(response);
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        return TimeUtils.formatTimestamp(timestamp, pattern);
    }
}
