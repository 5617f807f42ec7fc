/*
 * Shares one lazy Adobe media tracker across players. destroyAdobeTracker drops it only when no
 * player is active, so the next getAdobeTracker builds a new one.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker

object AdobeMediaTrackerReference {
    private var adobeMediaTracker: Lazy<MediaTracker>? = null

    fun getAdobeTracker(): Lazy<MediaTracker> {
        if (adobeMediaTracker == null) {
            adobeMediaTracker = lazy { Media.createTracker() }
        }
        return adobeMediaTracker!!
    }

    fun destroyAdobeTracker() {
        if (ActivePlayersCounter.listOfActivePlayers.isEmpty()) {
            adobeMediaTracker = null
        }
    }
}
