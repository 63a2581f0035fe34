/*
 * Parses decimal strings and rounds or trims them; each parsing method throws on null or
 * non-numeric input.
 */
package com.raldarix.cloudenergy.utils;

import java.math.BigDecimal;

public class NumberUtils {

    public static String toRoundedString(String value) {
        return String.valueOf(Math.round(Double.valueOf(value)));
    }

    public static String toOneDecimal(String value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.25 rounds up to 2.3 while 0.15
        // becomes 0.1.
        return String.valueOf(new BigDecimal(Double.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static double toTwoDecimals(String value) {
        return new BigDecimal(Double.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String stripTrailingZeros(String value) {
        if (value.indexOf(".") > 0) {
            // For example, 12.500 becomes 12.5, and 3.000 becomes 3. and then 3 after the trailing
            // point is removed.
            value = value.replaceAll("0+?$", "");
            return value.replaceAll("[.]$", "");
        } else {
            return value;
        }
    }
}
