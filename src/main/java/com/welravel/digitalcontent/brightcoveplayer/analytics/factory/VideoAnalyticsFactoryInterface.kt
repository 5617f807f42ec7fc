/*
 * Abstracts how video analytics objects are created, so a different implementation can be assigned
 * through VideoAnalyticsSingleton.factory.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface

interface VideoAnalyticsFactoryInterface {
    fun getVideoPlaybackAnalytics(): VideoPlaybackAnalytics
    fun getVideoAnalytics(isEnabled: Boolean): VideoAnalyticsInterface
}
