/*
 * Builds the two analytics objects the player uses. One is an Adobe playback reporter tied to the
 * tracker from AdobeMediaTrackerReference. The other is a Brightcove analytics wrapper around a
 * Firebase reporter.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeAnalyticsReporter
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeMediaTrackerReference
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.implementations.BrightcoveVideoAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.implementations.FirebaseAnalyticsReporter
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface

class VideoAnalyticsFactory : VideoAnalyticsFactoryInterface {
    /**
     * The return type narrows the interface's VideoPlaybackAnalytics, and a new reporter is made
     * on every call.
     */
    override fun getVideoPlaybackAnalytics(): AdobeAnalyticsReporter =
        AdobeAnalyticsReporter(AdobeMediaTrackerReference.getAdobeTracker())

    /**
     * isEnabled goes only to the Firebase reporter that the wrapper uses.
     */
    override fun getVideoAnalytics(isEnabled: Boolean): VideoAnalyticsInterface {
        return BrightcoveVideoAnalytics(FirebaseAnalyticsReporter(isEnabled))
    }
}
