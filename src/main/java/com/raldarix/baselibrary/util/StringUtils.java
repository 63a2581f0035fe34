package com.raldarix.baselibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text and number helpers. Values come from server maps (String, Double, null) and input fields.
 */
public class StringUtils {

    /** Null, or text that is blank. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isBlank(Object value) {
        return isEmpty(value);
    }

    /** "" for null, else the value's text. */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String toText(Object value) {
        return asString(value);
    }

    private static BigDecimal toDecimal(Object value) {
        if (isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value as a whole number, as text; the fallback when it is not a number. */
    public static String toInt(Object value, int fallback) {
        BigDecimal decimal = toDecimal(value);
        return String.valueOf(decimal == null ? fallback : decimal.intValue());
    }

    /** 0 when the text is not a number. */
    public static int toInt(String value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0 : decimal.intValue();
    }

    /** Null when the text is not a number. */
    public static Double toDouble(String value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? null : decimal.doubleValue();
    }

    public static Double normalize(String value) {
        return toDouble(value);
    }

    /** 0 when the value is not a number. */
    public static double toNumber(String value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0 : decimal.doubleValue();
    }

    public static float toFloat(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0f : decimal.floatValue();
    }

    public static float toFloatValue(Object value) {
        return toFloat(value);
    }

    /** The number rounded (half up) to the given decimals; the value's own text when it is no number. */
    public static String formatNumber(Object value, int digits) {
        BigDecimal decimal = toDecimal(value);
        if (decimal == null) {
            return asString(value);
        }
        return decimal.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(Object value, int digits) {
        return formatNumber(value, digits);
    }

    public static String formatDouble(Double value, int digits) {
        return formatNumber(value, digits);
    }

    public static String roundTo(Double value, int digits) {
        return formatNumber(value, digits);
    }

    /** Like formatNumber, but the given default when the value is no number. */
    public static String formatNumberOrDefault(Object value, int digits, String defaultValue) {
        return toDecimal(value) == null ? defaultValue : formatNumber(value, digits);
    }

    /** The number without trailing zeros ("30.50" → "30.5"); "" for null. */
    public static String trimNumber(Double value) {
        if (value == null) {
            return "";
        }
        return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
    }

    /** Removes the character from the end as many times as it is there. */
    public static String stripTrailing(String value, char c) {
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == c) {
            end--;
        }
        return value.substring(0, end);
    }
}
