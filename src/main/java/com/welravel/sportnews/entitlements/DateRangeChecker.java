package com.welravel.sportnews.entitlements;

/**
 * Tells whether a match date (epoch millis) lies in the window in which its live clips stay shown.
 */
public interface DateRangeChecker {
    boolean isInRange(Long date);
}
