/*
 * Forwards player events to an optional Adobe MediaTracker, turning ad, ad-break and chapter data
 * into Adobe media objects through the analytics provider. Every tracker call uses a safe call, so
 * with a null tracker each method does nothing visible, although ad and chapter objects are still
 * built. trackSessionStart stores the session media object, and buffer and seek events default to
 * it, so before a session starts they carry a null media object. A language set through
 * trackAudioLanguage is sent only with the next chapter start, after which the flag is cleared.
 */
package com.sky.core.player.sdk.addon.adobe

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.Media.Event
import com.adobe.marketing.mobile.MediaTracker
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.ChapterData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaMetadataKey.VideoInfo

/**
 * An abstraction over the Adobe Media Tracker.
 * It is used to call the tracker methods and keep track of important information.
 */
class AdobeMediaHeartbeatWrapperImpl(
    val analyticsProvider: AdobeMediaHeartbeatAnalyticsProvider,
    private val adobeMediaHeartbeat: MediaTracker?,
    private val resumed: Boolean,
) : AdobeMediaHeartbeatWrapper {
    companion object {
        /**
         * Only registers the Adobe Media extension; it creates no tracker.
         */
        internal fun init() = Media.registerExtension()
    }

    /**
     * Set by trackAudioLanguage and reset by trackChapterStart, so each language change is
     * reported on one chapter start only.
     */
    private var languageChanged = false
    /**
     * Null until trackSessionStart runs; trackEvent uses it as its default media object.
     */
    private var mediaObject: Map<String, Any>? = null
    private var advertMetadataDictionary: Map<String, String>? = null

    init {
        // Built once without advert data, so every ad-break start and complete event shares this
        // metadata, while single-ad events build theirs per advert.
        advertMetadataDictionary = analyticsProvider.buildAdvertMediaInformationDictionary()
    }

    private fun createAdvertBreakMediaObject(advertBreakData: AdBreakData): Map<String, Any> {
        val advertBreakDataProvider = analyticsProvider.buildAdvertBreakDataProvider(advertBreakData)

        return Media.createAdBreakObject(
            advertBreakDataProvider.name,
            advertBreakDataProvider.position.toLong(),
            advertBreakDataProvider.startTime,
        )
    }

    private fun createAdvertMediaObject(advertData: AdData): Map<String, Any> {
        val advertDataProvider = analyticsProvider.buildAdvertDataProvider(advertData)

        return Media.createAdObject(
            advertDataProvider.name,
            advertDataProvider.identifier,
            advertDataProvider.position.toLong(),
            advertDataProvider.length,
        )
    }

    private fun createChapterMediaObject(chapterData: ChapterData): HashMap<String, Any> =
        Media.createChapterObject(
            chapterData.name,
            chapterData.position,
            chapterData.length,
            chapterData.startTime,
        )

    /**
     * The default for mediaObject is evaluated on each call, so it picks up the object stored by
     * the latest trackSessionStart.
     */
    private fun trackEvent(
        event: Event,
        mediaObject: Map<String, Any>? = this.mediaObject,
        metadata: Map<String, String>? = null,
    ) {
        adobeMediaHeartbeat?.trackEvent(event, mediaObject, metadata)
    }

    override fun trackAdvertBreakEnded(advertBreakData: AdBreakData) {
        trackEvent(
            Event.AdBreakComplete,
            createAdvertBreakMediaObject(advertBreakData),
            advertMetadataDictionary,
        )
    }

    override fun trackAdvertBreakStart(advertBreakData: AdBreakData) {
        trackEvent(
            Event.AdBreakStart,
            createAdvertBreakMediaObject(advertBreakData),
            advertMetadataDictionary,
        )
    }

    /**
     * advertBreakData is not used; only the advert itself shapes the object and its metadata. The
     * same holds for skip and start.
     */
    override fun trackAdvertEnded(advertData: AdData, advertBreakData: AdBreakData) {
        trackEvent(
            Event.AdComplete,
            createAdvertMediaObject(advertData),
            analyticsProvider.buildAdvertMediaInformationDictionary(advertData),
        )
    }

    override fun trackAdvertSkip(advertData: AdData, advertBreakData: AdBreakData) {
        trackEvent(
            Event.AdSkip,
            createAdvertMediaObject(advertData),
            analyticsProvider.buildAdvertMediaInformationDictionary(advertData),
        )
    }

    override fun trackAdvertStart(advertData: AdData, advertBreakData: AdBreakData) {
        trackEvent(
            Event.AdStart,
            createAdvertMediaObject(advertData),
            analyticsProvider.buildAdvertMediaInformationDictionary(advertData),
        )
    }

    /**
     * Nothing is sent here; the language is stored on the provider and flagged for the next
     * chapter start.
     */
    override fun trackAudioLanguage(language: String) {
        analyticsProvider.assetOriginalLanguage = language
        languageChanged = true
    }

    override fun trackBitrate(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long) {
        // Quality data goes through updateQoEObject rather than trackEvent, so it carries no media
        // object or metadata.
        adobeMediaHeartbeat?.updateQoEObject(Media.createQoEObject(bitrate, startupTime, fps, droppedFrames))
    }

    override fun trackChapterEnded(chapterData: ChapterData) =
        trackEvent(Event.ChapterComplete, createChapterMediaObject(chapterData))

    override fun trackChapterSkipped(chapterData: ChapterData) =
        trackEvent(Event.ChapterSkip, createChapterMediaObject(chapterData))

    override fun trackChapterStart(chapterData: ChapterData) {
        trackEvent(
            Event.ChapterStart,
            createChapterMediaObject(chapterData),
            if (languageChanged) {
                mapOf(VideoInfo.VideoLanguage.key to analyticsProvider.assetOriginalLanguage)
            } else {
                null
            },
        )

        // Cleared after sending, so later chapter starts omit the language until
        // trackAudioLanguage is called again.
        languageChanged = false
    }

    override fun trackCurrentPosition(currentPositions: Double) {
        adobeMediaHeartbeat?.updateCurrentPlayhead(currentPositions)
    }

    override fun trackDidFinishedBuffering() = trackEvent(Event.BufferComplete)

    /**
     * The time arguments of the seek methods are not forwarded; the events carry only the stored
     * media object.
     */
    override fun trackDidFinishedSeeking(time: Long) = trackEvent(Event.SeekComplete)

    override fun trackDidStartBuffering() = trackEvent(Event.BufferStart)

    override fun trackDidStartSeeking(time: Long) = trackEvent(Event.SeekStart)

    override fun trackMediaWasViewedToCompletion() {
        adobeMediaHeartbeat?.trackComplete()
    }

    override fun trackPause() {
        adobeMediaHeartbeat?.trackPause()
    }

    override fun trackPlay() {
        adobeMediaHeartbeat?.trackPlay()
    }

    override fun trackPlaybackError(errorId: String) {
        adobeMediaHeartbeat?.trackError(errorId)
    }

    override fun trackSessionDidEnd() {
        adobeMediaHeartbeat?.trackSessionEnd()
    }

    override fun trackSessionStart() {
        // Falls back to the asset identifier when the name is empty or whitespace, e.g. a name of
        // two spaces with identifier abc gives abc as the media name.
        val mediaName = analyticsProvider.assetName.ifBlank { analyticsProvider.assetIdentifier }
        val mediaId = analyticsProvider.assetIdentifier

        val contentMetadata = Media.createMediaObject(
            mediaName,
            mediaId,
            analyticsProvider.assetDurationInSeconds,
            analyticsProvider.assetType.value,
            Media.MediaType.Video,
        ).apply {
            // Adds the constructor's resumed flag to the standard media object under the
            // media.resumed key.
            put("media.resumed", resumed)
        }
        // The provider's general information dictionary travels as session metadata, separate from
        // the media object.
        val mediaMetadata = analyticsProvider.buildMediaInformationDictionary()
        adobeMediaHeartbeat?.trackSessionStart(contentMetadata, mediaMetadata)

        // Save media object so that the buffering and seeking events can be associated with an asset.
        mediaObject = contentMetadata
    }
}
