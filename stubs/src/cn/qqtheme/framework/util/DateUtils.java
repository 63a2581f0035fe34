// Stand-in for AndroidPicker (cn.qqtheme.framework) util.DateUtils: the date helpers the pickers use;
// written from this project's callers.
package cn.qqtheme.framework.util;

public class DateUtils {

    /** Two digits at least: 3 gives "03", 12 gives "12". */
    public static String fillZero(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** The number a wheel item shows: "03" gives 3, "2016" gives 2016. */
    public static int trimZero(String text) {
        return Integer.parseInt(text.trim());
    }

    /** Days in a month of a year, month counted from 1. */
    public static int calculateDaysInMonth(int year, int month) {
        switch (month) {
            case 2:
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
