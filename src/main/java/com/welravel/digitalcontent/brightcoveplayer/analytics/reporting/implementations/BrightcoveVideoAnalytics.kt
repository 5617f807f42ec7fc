/*
 * Turns player lifecycle callbacks into calls on the injected AnalyticsReporterInterface.
 * Plain-text breadcrumbs go through log. Request outcomes and playback stages are packed into a
 * Bundle and handed to reportVideoAnalyticsEvent. Catalog, manifest and token successes store "OK"
 * under the same key their failure method uses, so each key holds either "OK" or an error code.
 * Empty error codes and messages are replaced by "UNKNOWN" before sending, while asset ids and
 * caught exceptions are passed on unchanged.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.implementations

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.AnalyticsReporterInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStage

class BrightcoveVideoAnalytics(
    private val analyticsReporterInterface: AnalyticsReporterInterface
) : VideoAnalyticsInterface {

    companion object {
        /**
         * This is the Bundle key under which reportVideoStage stores a stage's stringDescription.
         */
        const val STAGE = "stage"
        const val WEBVIEW_VERSION_UNKNOWN = "UNKNOWN"
    }

    /**
     * Returns the current WebView package's version name, or an empty string when either the
     * package or its version name is null. logWebViewVersion relies on that empty value to fall
     * back to WEBVIEW_VERSION_UNKNOWN.
     */
    @SuppressLint("WebViewApiAvailability")
    fun getWebViewVersion(): String {
        val pInfo = WebView.getCurrentWebViewPackage()
        return pInfo?.versionName ?: ""
    }
    @Synchronized
    override fun logAdsTag(adTag: String) {
        analyticsReporterInterface.log("Ad tag: $adTag")
    }

    @Synchronized
    override fun logInfoAboutVideo(event: Event) {
        analyticsReporterInterface.log("Error event : $event")
    }

    @Synchronized
    override fun logWebViewVersion() {
        val webViewVersion = getWebViewVersion()
        if (webViewVersion.isNotEmpty()) {
            analyticsReporterInterface.log("WebVew version: $webViewVersion")
        } else {
            analyticsReporterInterface.log("WebVew version: $WEBVIEW_VERSION_UNKNOWN")
        }
    }

    @Synchronized
    override fun catalogRequestOk() {
        val bundle = Bundle()
        // This is the same key onCatalogRequestFailed fills, so success and failure share one
        // event field.
        bundle.putString("brightcove_error_code", "OK")
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    @Synchronized
    override fun onCatalogRequestFailed(exception: Throwable, errorCode: String) {
        // A null message becomes empty, then "UNKNOWN". A 150-character message is cut to its
        // first 99 characters, while one of exactly 100 is kept whole.
        val errorMessage = (exception.message ?: "").getStringOrUnknown().extractAnalyticsMessage()

        val bundle = Bundle()
        bundle.putString("error_message", errorMessage)
        bundle.putString(
            "brightcove_error_code",
            errorCode.getStringOrUnknown()
        )
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    /**
     * The id is forwarded as is, and the reporter decides how an empty id is encoded.
     */
    override fun reportAssetIdAndPlayerType(videoAssetId: String) {
        analyticsReporterInterface.reportAssetIdAndPlayerType(videoAssetId)
    }

    override fun reportCaughtException(exception: Exception) {
        analyticsReporterInterface.reportException(exception)
    }

    @Synchronized
    override fun reportManifestRequestFailed(errorCode: String) {
        val bundle = Bundle()
        // An empty error code is sent as "UNKNOWN" so the key never carries a blank value.
        bundle.putString(
            "video_manifest_error_code",
            errorCode.getStringOrUnknown()
        )
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    @Synchronized
    override fun reportManifestRequestOk() {
        val bundle = Bundle()
        bundle.putString("video_manifest_error_code", "OK")
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    @Synchronized
    override fun reportTokenRequestFailed(errorCode: String) {
        val bundle = Bundle()
        bundle.putString(
            "video_token_error_code",
            errorCode.getStringOrUnknown()
        )
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    @Synchronized
    override fun reportTokenRequestOk() {
        val bundle = Bundle()
        bundle.putString("video_token_error_code", "OK")
        analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
    }

    override fun reportVideoStage(stage: VideoStage) {
        // NONE produces no event. Every other stage sends a Bundle holding only its
        // stringDescription under STAGE.
        when(stage) {
            VideoStage.NONE -> {/* no op */}
            else -> {
                val bundle = Bundle()
                bundle.putString(STAGE, stage.stringDescription)
                analyticsReporterInterface.reportVideoAnalyticsEvent(bundle)
            }
        }
    }
}
