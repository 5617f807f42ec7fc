package com.sky.core.player.sdk.addon.adobe

/**
 * Interface for obtaining an [AdobeMediaHeartbeatWrapper] instances.
 */
interface AdobeMediaHeartbeatFactory {

    /**
     * Create a new [AdobeMediaHeartbeatWrapper] with passed parameters.
     * @param[analyticsProvider] [AdobeMediaHeartbeatAnalyticsProvider] to use for [AdobeMediaHeartbeatWrapper].
     * @param[configuration] [AdobeMediaConfiguration] to use for [AdobeMediaHeartbeatWrapper].
     * @param[isDownloadedContent] Flag to control whether the stream is downloaded or not.
     * @param[resumePlay] Resume flag handed to the created [AdobeMediaHeartbeatWrapper].
     * @return instance of [AdobeMediaHeartbeatWrapper] that was created.
     */
    fun makeAdobeMediaHeartbeat(
        analyticsProvider: AdobeMediaHeartbeatAnalyticsProvider,
        configuration: AdobeMediaConfiguration,
        isDownloadedContent: Boolean,
        resumePlay: Boolean
    ): AdobeMediaHeartbeatWrapper
}
