package com.sky.blt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All BLT interactions are via this Api
 * <p>
 * This interface outlines the methods that can be used to retrieve time / date data and to
 * interact with the source data of the BLT library
 */
public interface BltApi {

    /**
     * Disable the universalTime override, this will revert back to the universal time offset
     */
    void disableUniversalTimeOverride();

    /**
     * Register a universal time override, the override offset is calculated from
     * universalTimeMillis against the current system time reference
     * <p>
     * To disable the override functionality call disableUniversalTimeOverride()
     *
     * @param universalTimeMillis the epoch time in milliseconds, null disables the override
     */
    void enableUniversalTimeOverride(Long universalTimeMillis);

    /**
     * Class method to get the calendar instance
     *
     * @return Calendar, the calendar object with timezone modified ready for use in formatters
     */
    Calendar getCalendar();

    /**
     * Get the SimpleDateFormat specific to the pattern and locale that is required
     * <p>
     * Time zones and AmPm Formatting will be applied to the locale passed in
     *
     * @param pattern String, the date format pattern required covered in simple date format docs
     * @param locale  Locale, the locale with wanted language
     * @return SimpleDateFormat newly created SimpleDateFormat
     */
    SimpleDateFormat getDateFormatter(String pattern, Locale locale);

    /**
     * Get the SimpleDateFormat specific to the pattern required
     * <p>
     * Time zones and AmPm Formatting will be applied to en_US locale
     *
     * @param pattern String, the date format pattern required covered in simple date format docs
     * @return SimpleDateFormat newly created SimpleDateFormat
     */
    SimpleDateFormat getDateFormatter(String pattern);

    /**
     * Get the default timezone for the region as defined by the blt_region_timezone string resource
     *
     * @return TimeZone corresponding to the region
     */
    TimeZone getTimeZone();

    /**
     * Current universal epoch time in milliseconds, derived only from the last universal time
     * provided. An override set through enableUniversalTimeOverride never changes this value. It
     * requires a universal time to have been supplied already; getOrCreateApi rejects a null time,
     * so instances it creates always have one. Repeated calls keep advancing with the device clock
     * between updates.
     */
    long getUniversalTimeMillis();


    /**
     * Provide the latest universal epoch time in millis, a null value is ignored
     *
     * @param universalTimeMillis the latest universal epoch time in milliseconds
     */
    void updateUniversalTime(Long universalTimeMillis);
}
