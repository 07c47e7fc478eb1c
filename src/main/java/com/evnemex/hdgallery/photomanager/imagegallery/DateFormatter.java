package com.evnemex.hdgallery.photomanager.imagegallery;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the media grids and the details dialog, in the default locale. Times are milliseconds.
 */
public final class DateFormatter {
    public static DateFormatter instance;

    public static synchronized DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    /**
     * e.g. "12 Mar 2024", the date of the details dialog.
     */
    public final String formatDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Weekday, date and time, e.g. "Tue, 12 Mar 2024 14:05".
     */
    public final String formatDateTime(long time) {
        return new SimpleDateFormat("EEE, d MMM yyyy HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The group key of the date headers: one per day.
     */
    public final String formatShortDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The header label, e.g. "Tuesday, 12 March 2024".
     */
    public final String formatFullDate(long time) {
        return DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(new Date(time));
    }
}
