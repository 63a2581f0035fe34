/*
 * Wraps SimpleDateFormat for formatting and parsing, creating a new formatter on each call so none
 * is shared between threads. The parse helpers differ in how they fail: parseDate returns null
 * silently, parseMillis prints the error and returns null, and parseMillisOrZero prints and
 * returns 0, also returning 0 for empty input without parsing.
 */
package com.raldarix.cloudenergy.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatMillis(String format, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

    /**
     * Returns null when formatting throws, such as for a null date.
     */
    public static String formatDate(Date date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }


    /**
     * A boxed Long is returned so a failed parse, null, can be told apart from epoch 0.
     */
    public static Long parseMillis(String pattern, String str_date) {
        Long millis = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            millis = sdf.parse(str_date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static long parseMillisOrZero(String pattern, String str_date) {
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            if (!TextUtils.isEmpty(str_date)) {
                millis = sdf.parse(str_date).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }
}
