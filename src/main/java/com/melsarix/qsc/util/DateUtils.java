/*
 * Formats timestamps for display: absolute date strings, coarse relative labels such as minutes or
 * days ago, and a compact form that switches to clock time after a few minutes. The relative
 * formatters share the same rules: values below 10^12 are taken as seconds, and future or
 * non-positive times give an empty string. Each call builds a new SimpleDateFormat in the default
 * locale and time zone.
 */
package com.melsarix.qsc.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    public static String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = simpleDateFormat.format(date);
        return str;
    }

    public static Date toDate(long millis) {
        Date date = new Date(millis);
        return date;
    }

    /**
     * Input is a decimal seconds string; Long.parseLong throws NumberFormatException on anything
     * else, including null.
     */
    public static String formatRelativeSeconds(String seconds) {
        long millis = Long.parseLong(seconds) * 1000;
        return formatRelativeTime(millis);
    }

    public static String formatRelativeTime(long millis) {
        // Millisecond timestamps of current dates exceed 10^12, while second timestamps are far
        // below it, which is how the unit is told apart.
        if (millis < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            millis *= 1000;
        }

        long now = System.currentTimeMillis();
        if (millis > now || millis <= 0) {
            return "";
        }

        String relativeDate;
        // Example: a time 3 hours old gives timeDiff 10,800,000, which is past the 90-minute
        // bucket and below a day, so 10,800,000 / 3,600,000 gives 3 hours.
        long timeDiff = now - millis;

        if (timeDiff < 60 * 1000) { // less than one minute
            relativeDate = "刚才";
        } else if (timeDiff < 60 * 1000 * 2) { // less than two minutes
            relativeDate = "一分钟前";
        } else if (timeDiff < 60 * 1000 * 50) { // less than fifty minutes
            relativeDate = timeDiff / (60 * 1000) + " 分钟前";
        } else if (timeDiff < 60 * 1000 * 90) { // less than ninety minutes
            relativeDate = "一小时前";
        } else if (timeDiff < 60 * 1000 * 60 * 24) { // less than a day
            relativeDate = timeDiff / (60 * 1000 * 60) + " 小时前";
        } else if (timeDiff < 60 * 1000 * 60 * 24 * 2) { // yesterday
            relativeDate = "昨天";
        } else {
            relativeDate = timeDiff / (60 * 1000 * 60 * 24) + " 天前";
        }

        return relativeDate;
    }

    public static String formatSmartSeconds(String seconds) {
        long millis = Long.parseLong(seconds) * 1000;
        return formatSmartTime(millis);
    }

    public static String formatSmartTime(long millis) {
        if (millis < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            millis *= 1000;
        }

        long now = System.currentTimeMillis();
        if (millis > now || millis <= 0) {
            return "";
        }

        String relativeDate;
        long timeDiff = now - millis;

        // Under one minute is just-now; 1 to 5 minutes show a count; older times show HH:mm if
        // still today, and month-day with time otherwise.
        if (timeDiff < 60 * 1000) { // less than one minute
            relativeDate = "刚刚";
        } else if (timeDiff < 60 * 1000 * 6) { // less than six minutes
            relativeDate = timeDiff / (60 * 1000) + " 分钟前";
        } else if (isToday(millis)) {
            relativeDate = formatMillis(millis, "HH:mm");
        } else {
            relativeDate = formatMillis(millis, "MM-dd HH:mm");
        }

        return relativeDate;
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(millis);
    }

    private static boolean isToday(long millis) {
        long millisToday = System.currentTimeMillis();
        // The day start is midnight of the current day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisToday);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return millis >= calendar.getTimeInMillis();
    }
}
