package com.welravel.sportnews.analytics.tracking;

import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;

import javax.inject.Inject;

/**
 * The older app's screen and tab tracker, handed to the fixture rows with their other helpers;
 * the rows in the build record nothing through it. A tab chosen on a tabbed screen is written to
 * the log with the screen's title, and so is the app an item was shared to.
 */
public class AnalyticsTracker {

    @Inject
    public AnalyticsTracker() {
    }

    public void trackTabSelected(NavigationElement element, String tabName) {
        Logger.log(LogLevel.INFO, "AnalyticsTracker", "trackTabSelected", "%s: %s", element.getTitle(), tabName);
    }

    public void track(String sharedToApp) {
        Logger.log(LogLevel.INFO, "AnalyticsTracker", "track", "shared to %s", sharedToApp);
    }
}
