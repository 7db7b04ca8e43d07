/*
 * Turns a timestamp string into a relative Chinese label (seconds, minutes, hours, yesterday,
 * days, months or years ago), measured from the current clock. format parses the string, takes the
 * elapsed milliseconds and walks down fixed thresholds, and the private helpers chain integer
 * divisions down from milliseconds.
 */
package com.draberia.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    public static String format(String date) {
        Date outPutDate = null;
        // When parsing, the single-letter m and s fields accept one or more digits, so both
        // "3:4:5" and "03:04:05" parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            outPutDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date in another form, or none, is shown as it came.
            return date;
        }

        Date  currentTime = new Date();  //获取当前时间
        long time = currentTime.getTime() - outPutDate.getTime();

        // A time in the future gives a negative difference and lands here, where the <= 0 guard
        // shows it as 1 second ago.
        if (time < ONE_MINUTE) {
            long seconds = toSeconds(time);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (time < ONE_MINUTE * 45) {
            long minutes = toMinutes(time);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        // Between 45 minutes and one hour, toHours gives 0, so 50 minutes is shown as 1 hour ago.
        if (time < ONE_DAY) {
            long hours = toHours(time);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        if (time < ONE_DAY * 2) {
            return "昨天";
        }
        if (time < ONE_DAY * 30) {
            long days = toDays(time);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // 48 weeks is 336 days, and months are days / 30, so 100 days gives 3.
        if (time < ONE_WEEK * 48) {
            long months = toMonths(time);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        }

        // Past 336 days, days / 365 can still be 0 (340 days, for example), and the guard turns
        // that into 1 year ago.
        long year = toYears(time);
        return (year <= 0 ? 1 : year) + ONE_YEAR_AGO;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }

}
