package com.welravel.sportnews.utils;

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
}
