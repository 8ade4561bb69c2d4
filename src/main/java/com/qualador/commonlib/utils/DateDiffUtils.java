/*
 * Counts calendar days between two millisecond timestamps in the default time zone, using their
 * year and day-of-year positions rather than elapsed 24-hour periods.
 */
package com.qualador.commonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDiffUtils {
    /**
     * Date1至Date2的天数
     */
    public static int daysBetween(long start, long end) {
        Calendar startTime;
        Calendar endTime;
        int day1, day2, days;
        try {
            //定义时间格式
            SimpleDateFormat formatDate1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat formatDate2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long from = Long.valueOf(start);
            Long to = Long.valueOf(end);
            //将时间戳转为时间
            String d1 = formatDate1.format(from);
            String d2 = formatDate2.format(to);
            //将字符串形式的时间转化为Date类型的时间
            Date a = formatDate1.parse(d1);
            Date b = formatDate2.parse(d2);
            //Calendar是java的日历类
            startTime = Calendar.getInstance();
            endTime = Calendar.getInstance();
            startTime.setTime(a);
            endTime.setTime(b);
            day1 = startTime.get(Calendar.DAY_OF_YEAR);
            day2 = endTime.get(Calendar.DAY_OF_YEAR);
            int year1 = startTime.get(Calendar.YEAR);
            int year2 = endTime.get(Calendar.YEAR);
            days = 0;
            //年份不同
            for (int y = year1 < year2 ? year1 : year2; y < (year1 >= year2 ? year1 : year2); y++) {
                if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
                    days += 366;
                } else {
                    days += 365;
                }
            }
            // The loop already runs from the smaller year, so flipping the sign here makes the
            // result come out non-negative in either argument order.
            days += (start <= end) ? (day2 - day1) : (day1 - day2);
            //要返回的时间差值,这个表示间隔天数
        } catch (Exception e) {
            e.printStackTrace();
            days = 0;
        }
        return days;
    }
}
