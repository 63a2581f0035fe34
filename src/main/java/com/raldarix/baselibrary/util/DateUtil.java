/*
 * Formats and parses dates with SimpleDateFormat, using the device's default locale and time zone.
 * A new formatter is made on every call, so threads never share one. Every named entry point ends
 * in format or parse. The millis variants turn a failed parse into either a null Long (toMillis,
 * dateToMillis) or 0 (parseToMillis, parseDateTime).
 */
package com.raldarix.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Dates without a pattern are "yyyy-MM-dd"; a text that cannot be
 * parsed gives null (Date, Long) or 0 (long).
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Unlike parse, this catches nothing, so any exception from formatting reaches the caller.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Millis count from the epoch and are shown in the default time zone. For example, 0 prints as
     * 1970-01-01 only where the zone offset is zero or positive; west of UTC it prints as
     * 1969-12-31.
     */
    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static Date parse(String text, String pattern) {
        try {
            // parse reads from the start and ignores trailing text, so "2018-05-01 12:00" with
            // "yyyy-MM-dd" gives midnight of May 1. The formatter is lenient by default, so
            // "2018-13-01" rolls over to 2019-01-01.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date parse(String text) {
        return parse(text, DATE);
    }

    public static Date parseDate(String text) {
        return parse(text, DATE);
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Long toMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? null : date.getTime();
    }

    /**
     * 0 stands for failure here, so a failed parse cannot be told apart from the epoch itself.
     */
    public static long parseToMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** Text like "2018-05-01 00:00". */
    public static long parseToMillis(String text) {
        return parseToMillis(text, DATE_TIME);
    }

    public static long parseDateTime(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    /** Text like "2018-05-01". */
    public static Long dateToMillis(String text) {
        return toMillis(text, DATE);
    }
}
