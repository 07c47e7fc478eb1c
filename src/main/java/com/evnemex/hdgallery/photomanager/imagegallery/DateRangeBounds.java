/*
 * Holds an optional timestamp and a NONE constant of zero; the static block computes start-of-day
 * times for two YearMonth values.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Calendar;

public final class DateRangeBounds {
    public static final int NONE;
    /**
     * This field is a boxed Long, so it can be null when no timestamp is set.
     */
    public Long timeMillis;

    static {
        NONE = 0;
        // Each calendar takes the YearMonth's timeInMillis and is then moved to the start of that
        // day.
        YearMonth year = YearMonth.of(1900, 0);
        Calendar calendar = CalendarUtils.newCalendar(null);
        calendar.setTimeInMillis(year.timeInMillis);
        CalendarUtils.startOfDay(calendar).getTimeInMillis();
        YearMonth monthlyDate = YearMonth.of(2100, 11);
        Calendar calendar1 = CalendarUtils.newCalendar(null);
        calendar1.setTimeInMillis(monthlyDate.timeInMillis);
        CalendarUtils.startOfDay(calendar1).getTimeInMillis();
    }
}
