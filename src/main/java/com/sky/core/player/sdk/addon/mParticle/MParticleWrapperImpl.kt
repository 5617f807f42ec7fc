/*
 * Reports player media analytics to mParticle through one MediaSession built from values supplied
 * by analyticsProvider. sessionDidStart creates the session, attaches the provider's video
 * attributes and logs the start. Every later event goes through the nullable mediaSession, so
 * calls made before the start are silently dropped. The playhead is updated only by
 * playbackCurrentTimeChanged and stamps the session-end and content-end events, together with
 * milestone attributes built from it. Ad break and ad events take their fields from the provider's
 * builders, while segment and skip events are ignored.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.mparticle.media.MediaSession
import com.mparticle.media.events.Options
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

internal class MParticleWrapperImpl(
    internal val analyticsProvider: MParticleAnalyticsProvider
) : MParticleWrapper {

    /**
     * Null until sessionDidStart has run; each end and ad call uses a safe call on it and does
     * nothing while it is null.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Read once at construction: the provider's bookmark, or 0 when there is none, so end events
     * sent before any time update still carry a position.
     */
    private var playhead: Long = analyticsProvider.bookmark ?: 0L

    private fun createMediaSession(): MediaSession {
        val mediaSession = MediaSession.builder {
            title = analyticsProvider.contentTitle
            mediaContentId = analyticsProvider.mediaId
            // Duration is reported in seconds
            duration = analyticsProvider.duration?.div(ONE_SEC_IN_MILLIS)
            streamType = analyticsProvider.streamType?.value
            contentType = "Video"
            // Percentage of playback at which content counts as complete
            mediaContentCompleteLimit = 95
            logMediaEvents = true
            logMPEvents = true
        }

        val mediaSessionAttributes = mutableMapOf<String, Any>()
        mediaSessionAttributes.putAll(analyticsProvider.buildVideoDictionary())

        mediaSession.setMediaSessionAttributes(mediaSessionAttributes)

        return mediaSession
    }

    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ) {
        val _mediaSession = createMediaSession()

        _mediaSession.logMediaSessionStart(options = Options(timeStamp = analyticsProvider.bookmark))

        // Assigned only after the start is logged, so no end or ad event can reach the session
        // ahead of its start.
        mediaSession = _mediaSession

    }

    override fun logMediaSessionEnd() {
        mediaSession?.logMediaSessionEnd(getCommonOptions())
    }

    override fun logMediaContentEnd() {
        mediaSession?.logMediaContentEnd(getCommonOptions())
    }

    override fun logSegmentStart(assetMetadata: AssetMetadata?) {
        // Segments are not tracked
    }

    override fun logSegmentEnd() {
        // Segments are not tracked
    }

    override fun logAdSkip() {
        // Ad skips are not tracked
    }

    override fun logAdStart(ad: AdData, adBreak: AdBreakData) {
        val adInfo = analyticsProvider.buildAdInfo(ad)
        mediaSession?.logAdStart {
            id = adInfo.id
            advertiser = adInfo.advertiser
            title = adInfo.title
            duration = adInfo.duration
            creative = adInfo.creative
            position = adInfo.position
            campaign = adInfo.campaign
            siteId = adInfo.siteId
        }
    }

    override fun logAdEnd(errorMap: Map<String, String>?) {
        mediaSession?.logAdEnd()
    }

    override fun logAdBreakStart(adBreak: AdBreakData) {
        val (adBreakInfo, adBreakDictionary) = analyticsProvider.buildAdBreakInfo(adBreak)
        // The ad break start carries no timestamp, only the break's attribute map.
        val options = Options(timeStamp = null, attributes = adBreakDictionary)
        mediaSession?.logAdBreakStart(options) {
            id = adBreakInfo.id
            title = adBreakInfo.positionType
            duration = adBreakInfo.duration
        }
    }

    override fun logAdBreakEnd() {
        mediaSession?.logAdBreakEnd()
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        playhead = currentTimeInMillis
    }

    private fun getCommonOptions(): Options {
        return Options(
            timeStamp = playhead,
            attributes = analyticsProvider.buildMilestoneDictionary(playhead)
        )
    }

    companion object {
        private const val ONE_SEC_IN_MILLIS = 1000
    }
}
