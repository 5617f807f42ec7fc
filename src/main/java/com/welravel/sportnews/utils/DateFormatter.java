package com.welravel.sportnews.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for display in the device's locale.
 */
public class DateFormatter {
    /**
     * Formats epoch millis with the given SimpleDateFormat pattern.
     */
    public String formatTimestamp(String pattern, long timestamp) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Formats epoch millis as a medium date and a short time.
     */
    public String format(long timestamp) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                .format(new Date(timestamp));
    }
}
