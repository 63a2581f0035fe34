/*
 * Builds date strings for today and for the current month's first day, and turns a yyyy-MM-dd date
 * into the epoch millis of its first or last second through DateUtils.parseMillisOrZero, which
 * yields 0 when parsing fails.
 */
package com.raldarix.cloudenergy.utils;

import java.util.Calendar;

public class DateRangeUtils {

    public static long startOfDay(String date) {
        return DateUtils.parseMillisOrZero("yyyy-MM-dd HH:mm:ss", date + " 00:00:00");
    }

    public static String getToday() {
        Calendar cale = Calendar.getInstance();
        int cale_year = cale.get(Calendar.YEAR);
        // Plus one because Calendar.MONTH counts from 0.
        int cale_month = cale.get(Calendar.MONTH) + 1;
        int cale_day = cale.get(Calendar.DATE);
        int first_day = cale.getActualMinimum(Calendar.DATE);
        int last_day = cale.getActualMaximum(Calendar.DATE);
        int hour = cale.get(Calendar.HOUR_OF_DAY);
        int minute = cale.get(Calendar.MINUTE);
        // Month and day are not zero-padded, so month 3 and day 5 give Y-3-5; the MM and dd fields
        // in startOfDay still parse single digits.
        return cale_year + "-" + cale_month + "-" + cale_day;
    }

    public static long endOfDay(String date) {
        // The end is 23:59:59.000, which is 999 ms before the next midnight.
        return DateUtils.parseMillisOrZero("yyyy-MM-dd HH:mm:ss", date + " 23:59:59");
    }

    //返回本月第一天
    public static String getFirstDayOfMonth() {
        Calendar cale = Calendar.getInstance();
        int cale_year = cale.get(Calendar.YEAR);
        int cale_month = cale.get(Calendar.MONTH) + 1;
        int first_day = cale.getActualMinimum(Calendar.DATE);
        int last_day = cale.getActualMaximum(Calendar.DATE);
        int hour = cale.get(Calendar.HOUR_OF_DAY);
        int minute = cale.get(Calendar.MINUTE);
        return cale_year + "-" + cale_month + "-" + "1";
    }
}
