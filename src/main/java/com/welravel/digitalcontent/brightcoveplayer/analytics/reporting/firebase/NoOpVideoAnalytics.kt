package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.firebase

import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStage

/**
 * Implements every VideoAnalyticsInterface call with an empty body. Callers can hold an analytics
 * object without null checks, and nothing is logged, sent or thrown while this one is in use.
 */
class NoOpVideoAnalytics : VideoAnalyticsInterface {
    override fun logAdsTag(adTag: String) {
        // no op
    }

    override fun logInfoAboutVideo(event: Event) {
        // no op
    }

    override fun logWebViewVersion() {
        // no op
    }

    override fun catalogRequestOk() {
        // no op
    }

    override fun onCatalogRequestFailed(exception: Throwable, errorCode: String) {
        // no op
    }

    override fun reportAssetIdAndPlayerType(videoAssetId: String) {
        // no op
    }

    override fun reportCaughtException(exception: Exception) {
        // no op
    }

    override fun reportManifestRequestFailed(errorCode: String) {
        // no op
    }

    override fun reportManifestRequestOk() {
        // no op
    }

    override fun reportTokenRequestFailed(errorCode: String) {
        // no op
    }

    override fun reportTokenRequestOk() {
        // no op
    }

    override fun reportVideoStage(stage: VideoStage) {
        // no op
    }
}
