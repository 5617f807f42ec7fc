package com.welravel.sportnews.network.tracking;

import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;

/**
 * Records the pages the older app's screens show: each page seen is written to the log with its
 * section.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(String section, String pageName, boolean flag) {
        Logger.log(LogLevel.INFO, "PageTracker", "trackPage", "%s/%s (%s)", section, pageName, flag);
    }
}
