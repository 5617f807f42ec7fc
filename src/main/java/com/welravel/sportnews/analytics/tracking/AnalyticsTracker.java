package com.welravel.sportnews.analytics.tracking;

import javax.inject.Inject;

/**
 * The older app's screen and tab tracker, handed to the fixture rows with their other helpers;
 * the rows in the build record nothing through it.
 */
public class AnalyticsTracker {

    @Inject
    public AnalyticsTracker() {
    }
}
