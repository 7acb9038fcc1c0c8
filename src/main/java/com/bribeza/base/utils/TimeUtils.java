/*
 * Time constants and a local-calendar same-day check. isSameDay reads both timestamps through one
 * Calendar in the default time zone and compares year and day-of-year.
 */
package com.bribeza.base.utils;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * Equals 24 * 60 * 60 * 1000. It is a long, unlike the int constants below.
     */
    public final static long MILLIS_PER_DAY = 86400000L;

    public static final int MILLIS_PER_HOUR = 1000 * 60 * 60;
    public static final int SECONDS_PER_HOUR = 60 * 60;
    public static final int MILLIS_PER_MINUTE = 1000 * 60;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    public static final int MILLIS_PER_SECOND_COPY = MILLIS_PER_SECOND;


    /**
     * @param ts1 时间一，单位：毫秒
     * @param ts2 时间二，单位：毫秒
     * @return true：ts1和ts2在同一天，false：ts1和ts2不在同一天
     */
    public static boolean isSameDay(long ts1, long ts2) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts1);
        int y1 = c.get(Calendar.DAY_OF_YEAR);
        int year1 = c.get(Calendar.YEAR);

        c.setTimeInMillis(ts2);
        int y2 = c.get(Calendar.DAY_OF_YEAR);
        int year2 = c.get(Calendar.YEAR);

        // Both fields are needed because day-of-year repeats every year: day 5 of two different
        // years has equal day-of-year values but different years.
        return year2 == year1 && y2 == y1;
    }

}
