/*
 * Time helpers. Two give Unix epoch seconds as strings, for now and for the same moment one year
 * earlier. The other two split an elapsed duration in milliseconds into days, hours, minutes and
 * seconds. Of those two, one returns only the number of the largest non-zero unit and the other
 * only the matching Chinese unit word, so callers are expected to pair them for the same ms value.
 */
package com.raldarix.yundiangong.utils;

import java.util.Calendar;

public class TimeUtils
{
    /**
     * 获取当前秒数
     */
    public static String currentTimeSeconds()
    {
        Calendar cal = Calendar.getInstance();
        // The calendar is set back to its own fields, and milliseconds are left untouched.
        // Dividing by 1000 then truncates to whole epoch seconds.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        return String.valueOf(cal.getTimeInMillis() /(1000));
    }

    /**
    * 获取去年的当前秒数
    */
    public static String lastYearTimeSeconds()
    {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so on Feb 29 the year before rolls over to Mar 1.
        cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        return String.valueOf(cal.getTimeInMillis() /(1000));
    }

    /**
     * 获取已经过去的时间值
     * @param ms 毫秒数
     */
    public static String elapsedValue(long ms)
    {

        // Each unit is the remainder after the larger units are taken out. For example, 90,061,000
        // ms gives 1 day, 1 hour, 1 minute and 1 second, and this method returns "1".
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms / (60 * 60 * 1000) - day * 24);
        long min = ((ms / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (ms / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        String value = "";
        if (day != 0)
        {
            value = value + day;
        }else if (hour != 0)
        {
            value = value + hour;
        }else if (min != 0)
        {
            value = value + min;
        }else if (s != 0)
        {
            value = value + s;
        } else {
            // Under one second, both this and elapsedUnit return the same "刚刚" marker instead of a
            // number and a unit.
            value = "刚刚";
        }
        return value;
    }

    /**
     * 获取已经过去的时间单位
     * @param ms 毫秒数
     */
    public static String elapsedUnit(long ms)
    {
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms / (60 * 60 * 1000) - day * 24);
        long min = ((ms / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (ms / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        String value = "";
        if (day != 0)
        {
            // Uses the same precedence as elapsedValue, so for 90,061,000 ms this gives "天" to go
            // with "1".
            value = "天";
        }else if (hour != 0)
        {
            value = "小时";
        }else if (min != 0)
        {
            value = "分钟";
        }else if (s != 0)
        {
            value = "秒";
        }else{
            value = "刚刚";
        }
        return value;
    }
}
