/*
 * Defines the playback analytics contract that AdobeAnalyticsReporter implements. Each method
 * takes params whose enabled flag gates reporting, and setupAnalytics ties session handling to the
 * app lifecycle.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

interface VideoPlaybackAnalytics {
    fun trackVideoStart(adobeParams: AdobeAnalyticsParams, isResumingVideo: Boolean)
    fun trackPlayheadPosition(adobeParams: AdobeAnalyticsParams, playheadPosition: Long)
    fun trackVideoPause(adobeParams: AdobeAnalyticsParams)
    fun trackVideoPlayed(adobeParams: AdobeAnalyticsParams)
    fun trackContentCompleted(adobeParams: AdobeAnalyticsParams)
    fun trackVideoStopped(adobeParams: AdobeAnalyticsParams)
    fun setupAnalytics(adobeVideoParams: AdobeAnalyticsParams)
}
