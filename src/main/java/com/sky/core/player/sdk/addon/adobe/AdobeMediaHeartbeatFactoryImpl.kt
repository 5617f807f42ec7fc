package com.sky.core.player.sdk.addon.adobe

import com.adobe.marketing.mobile.Media

/**
 * Implementation of [AdobeMediaHeartbeatFactory].
 */
class AdobeMediaHeartbeatFactoryImpl : AdobeMediaHeartbeatFactory {

    /**
     * Factory method for creating [AdobeMediaHeartbeatWrapper] instances.
     *
     * @param[analyticsProvider] [AdobeMediaHeartbeatAnalyticsProvider] to use for [AdobeMediaHeartbeatWrapper].
     * @param[configuration] [AdobeMediaConfiguration] to use for [AdobeMediaHeartbeatWrapper].
     * @param[isDownloadedContent] Flag to control whether the stream is downloaded or not.
     * @param[resumePlay] Resume flag handed to the created [AdobeMediaHeartbeatWrapper].
     * @return Instance of the freshly created [AdobeMediaHeartbeatWrapper].
     */
    override fun makeAdobeMediaHeartbeat(
        analyticsProvider: AdobeMediaHeartbeatAnalyticsProvider,
        configuration: AdobeMediaConfiguration,
        isDownloadedContent: Boolean,
        resumePlay: Boolean
    ): AdobeMediaHeartbeatWrapper {
        // Tracker configuration for the Adobe Media extension: channel comes from the provider and
        // the downloaded flag from the caller, so values mix String and Boolean.
        val mediaConfig = hashMapOf(
            "config.channel" to analyticsProvider.channel,
            "config.downloadedcontent" to isDownloadedContent
        )
        // Each call creates a new tracker, so every wrapper owns its own tracker.
        return AdobeMediaHeartbeatWrapperImpl(
            analyticsProvider,
            Media.createTracker(mediaConfig),
            resumePlay
        )
    }

}
