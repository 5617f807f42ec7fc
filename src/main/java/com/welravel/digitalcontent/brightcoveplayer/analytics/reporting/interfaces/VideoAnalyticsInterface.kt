/*
 * Declares what a video analytics implementation must accept: context about the video and player,
 * stage changes, caught exceptions, and paired ok/failed reports for the catalog, token and
 * manifest requests, where failures carry an error code and a catalog failure also carries the
 * throwable.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces

import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStage

interface VideoAnalyticsInterface {

    fun logWebViewVersion()

    fun logInfoAboutVideo(event: Event)

    fun reportVideoStage(stage: VideoStage)

    fun reportAssetIdAndPlayerType(videoAssetId: String)

    fun logAdsTag(adTag: String)

    fun catalogRequestOk()

    fun onCatalogRequestFailed(exception: Throwable, errorCode: String)

    fun reportTokenRequestFailed(errorCode: String)

    fun reportTokenRequestOk()

    fun reportManifestRequestFailed(errorCode: String)

    fun reportManifestRequestOk()

    fun reportCaughtException(exception: Exception)
}
