package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import kotlin.time.Duration

/**
 * Protocol intended for accessing property information for Adobe Media Analytics.
 */
interface AdobeMediaHeartbeatAnalyticsProvider {

    /**
     * Shared defaults for implementations; internal, so not visible outside this module.
     */
    companion object {
        /**
         * 24 × 60 × 60 = 86400, one day expressed in seconds.
         */
        internal const val DEFAULT_LINEAR_VIDEO_DURATION = 86400
        internal const val UNKNOWN_PROGRAMME_NAME = "Asset"
        /**
         * Date pattern for the full weekday name, such as Monday in English locales.
         */
        internal const val DAY_OF_THE_WEEK = "EEEE"
        /**
         * Month first, then day, each two digits, then a four-digit year.
         */
        internal const val DATE_FORMAT = "MM-dd-yyyy"
        /**
         * Chapter numbering is one-based.
         */
        internal const val STARTING_CHAPTER = 1
    }

    val applicationName: String
    val applicationVersion: String
    val platform: String
    val assetIdentifier: String
    val assetName: String
    val playerName: String
    val channel: String
    var obfuscatedPersonaId: String
    var assetOriginalLanguage: String
    var assetType: AdobeMediaStreamType
    val subType: String
    /**
     * Times here are Double seconds, while playbackStartPos is a kotlin.time.Duration; convert
     * before comparing or combining them.
     */
    val assetDurationInSeconds: Double
    var currentPlaybackTimeInSeconds: Double
    var currentFps: Double
    var currentBitrateInBps: Long
    var currentDroppedFrames: Int
    val playbackStartPos: Duration
    /**
     * Both playlist fields are nullable, unlike the other String properties.
     */
    var positionInPlaylist: String?
    var playlistIdentifier: String?
    val genre: String
    var coppaApplies: Boolean
    var chapterIndex: Int
    var accountSegment: List<String>
    var startupTimeInSeconds: Double
    val programmeName: String
    /**
     * Uses the Adobe-side type; convert ExternalDisplayType with toAdobeExternalDisplayType, which
     * never yields None.
     */
    var screen: AdobeExternalDisplayType
    /**
     * The map may be null and so may its values; callers must handle both levels.
     */
    var customProperties: Map<String, Any?>?

    /**
     * Update session data with values from a [CommonPlayoutResponseData].
     * @param[playoutResponseData] The [CommonPlayoutResponseData] to update session with.
     */
    fun updateSessionData(
        playoutResponseData: CommonPlayoutResponseData? = null,
        assetMetadata: AssetMetadata?
    )

    /**
     * Build the media information dictionary.
     * @return the MediaInformation dictionary. This is the dictionary of metadata about
     * the media, i.e. the program, episode, or any other information about the media.
     */
    fun buildMediaInformationDictionary(): Map<String, String>

    /**
     * Builds the media information dictionary for an ad object.
     *
     * @param[advertData] Advert data which information will be pulled from.
     * @return the MediaInformation dictionary for ads.
     */
    fun buildAdvertMediaInformationDictionary(advertData: AdData? = null): Map<String, String>

    /**
     * Builds the advert data dictionary for an ad object.
     *
     * @param[advertData] Advert data which details will be pulled from.
     * @return the advert data dictionary for ads.
     */
    fun buildAdvertDataProvider(advertData: AdData): AdvertData

    /**
     * Builds the advert data dictionary for an ad break object.
     *
     * @param[advertBreakData] Advert break data which details will be pulled from.
     * @return the advert data dictionary for ads breaks.
     */
    fun buildAdvertBreakDataProvider(advertBreakData: AdBreakData): AdvertBreakData

    /**
     * Create Chapter Data for a new chapter.
     *
     * @param[chapterNumber] Chapter number for the new chapter.
     * @param[chapterStartTime] Start Time for the new chapter.
     * @param[chapterLength] Total length for the chapter. Useful if its known, in not just pass null.
     * @return Chapter Details cannot be null.
     */
    fun createChapterData(
        chapterNumber: Int,
        chapterStartTime: Duration,
        chapterLength: Duration?
    ): ChapterData

    /**
     * Chapter data information.
     *
     * @property name Name of the chapter. Cannot be null
     * @property position Position of chapter in playhead. cannot be null.
     * @property length Total length for the chapter. cannot be null.
     * @property startTime Start Time for the the chapter. cannot be null.
     */
    data class ChapterData constructor(var name: String, var position: Int, var length: Double, var startTime: Double)

    /**
     * Advert break data information.
     *
     * @property name name for the advert break. cannot be null.
     * @property position position given to the advert break. cannot be null.
     * @property startTime startTime provided for the advert. cannot be null.
     */
    data class AdvertBreakData(val name: String, val position: String, val startTime: Double)

    /**
     * Advert data information.
     *
     * @property name Name of the advert. Cannot be null
     * @property identifier Unique Identifier for the advert. Cannot be null
     * @property position Position in seconds of when the advert is expected to be played relative to content.
     * @property length Total length in seconds the advert is expected.
     */
    data class AdvertData(val name: String,
                          val identifier: String,
                          val position: Double,
                          val length: Double)
}
