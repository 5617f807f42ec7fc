/*
 * Builds the payloads a media heartbeat tracker needs: ad break, advert and chapter descriptors,
 * plus string-keyed metadata dictionaries for the content and for each advert. The constructor
 * stores the session inputs and calls initializeData, which derives most of the overridable
 * properties from them. Those properties include names, stream type, duration, playlist fields,
 * flags, custom properties and start position. updateSessionData swaps the inputs and runs the
 * same derivation again. The dictionary builders read those derived properties together with live
 * values: the current date from the DI-provided DateProvider and the timezone offset from
 * TimeZoneUtils. Their output therefore reflects the latest update and whatever callers have
 * written into the var properties.
 */
package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.DateProvider
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.AdvertBreakData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.AdvertData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.ChapterData
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.data.AnalyticsStreamType
import com.sky.core.player.addon.common.internal.util.NativeLocale
import com.sky.core.player.addon.common.internal.util.TimeZoneUtils
import com.sky.core.player.addon.common.internal.util.formatDate
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.addon.common.metadata.VodMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.AddonName
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * assetMetadata and playoutResponseData are vars because updateSessionData replaces them. The
 * DateProvider and TimeZoneUtils bindings are first looked up in kodein when a builder runs, not
 * at construction.
 */
class AdobeMediaAnalyticsProvider(
    private var assetMetadata: AssetMetadata?,
    private var playoutResponseData: CommonPlayoutResponseData,
    private val userMetadata: UserMetadata?,
    private val sessionOptions: CommonSessionOptions?,
    playerName: String,
    private val deviceContext: DeviceContext,
    val obfuscatedProfileId: String,
    val kodein: DI
) : AdobeMediaHeartbeatAnalyticsProvider {

    /**
     * Reset from userMetadata by initializeData. An empty list turns the Status entry into
     * NotAvailable; otherwise the items are comma-joined, so ["a","b"] becomes "a,b".
     */
    override var accountSegment: List<String> = listOf()

    override var applicationName: String = AdobeMediaConstants.NoValue.value

    override var applicationVersion: String = AdobeMediaConstants.NoValue.value

    /**
     * Only initializeData writes this. It is set for a VOD asset with a duration, or forced to
     * 86400.0 for live stream types. In any other case the previous value, or 0.0, is kept.
     */
    override var assetDurationInSeconds: Double = 0.0

    override var assetIdentifier: String = AdobeMediaConstants.NoValue.value

    override var assetName: String = AdobeMediaConstants.NoValue.value

    /**
     * Chapter names are built from this. Its default matches the fallback in getProgrammeName.
     */
    override var programmeName: String = "Asset"

    override var assetOriginalLanguage: String = AdobeMediaConstants.NotAvailable.value

    override var assetType: AdobeMediaStreamType = AdobeMediaStreamType.Vod

    override var channel: String = AdobeMediaConstants.NoValue.value

    /**
     * Never written in this class. For live streams it becomes the ad break position, so callers
     * must keep it current.
     */
    override var chapterIndex: Int = 1

    override var coppaApplies: Boolean = false

    override var currentBitrateInBps: Long = 0L

    override var currentDroppedFrames: Int = 0

    override var currentFps: Double = 0.0

    /**
     * Never written here. It becomes the Playhead entry for the Live stream type, but not for
     * Linear or ExclusiveChannel.
     */
    override var currentPlaybackTimeInSeconds: Double = 0.0

    override var customProperties: Map<String, Any?>? = null

    override var genre: String = AdobeMediaConstants.NoValue.value

    override var obfuscatedPersonaId: String = AdobeMediaConstants.NoValue.value

    override var platform: String = AdobeMediaConstants.NoValue.value

    override var playerName: String = AdobeMediaConstants.NoValue.value

    /**
     * Declared nullable, yet initializeData always assigns a non-null value. The common builder
     * still guards it with the NotAvailable fallback.
     */
    override var playlistIdentifier: String? = AdobeMediaConstants.NotAvailable.value

    override var positionInPlaylist: String? = AdobeMediaConstants.NotAvailable.value

    override var playbackStartPos: Duration = Duration.ZERO

    override var screen: AdobeExternalDisplayType = AdobeExternalDisplayType.None

    override var startupTimeInSeconds: Double = 0.0

    override var subType: String = AdobeMediaConstants.NoValue.value

    /**
     * Resolved on first access, so the DI container only needs a DateProvider binding by the time
     * a date or linear playhead is built.
     */
    private val dateProvider: DateProvider by lazy {
        kodein.direct.instance<DateProvider>()
    }

    /**
     * Mirrors assetType.isLive after every initializeData run. It decides how
     * buildAdvertBreakDataProvider numbers breaks.
     */
    private var isLive: Boolean = false

    private val logger = getLogger()

    /**
     * playerName is copied from the constructor argument before initializeData runs.
     * initializeData never touches it, so it survives later updateSessionData calls.
     */
    init {
        this.playerName = playerName
        initializeData()
    }

    /**
     * Break position follows two rules. For live streams it is the current chapterIndex as text.
     * Otherwise it is the break's one-based index in the stream, so index 2 gives "3", and a
     * missing position gives "1".
     */
    override fun buildAdvertBreakDataProvider(advertBreakData: AdBreakData): AdvertBreakData {
        val position: String = if (this.isLive) {
            this.chapterIndex.toString()
        } else {
            ((advertBreakData.positionWithinStream?.index ?: 0) + 1).toString()
        }

        // startTime is read as milliseconds and sent in seconds, so 90000 becomes 90.0. The name
        // comes from adType.
        return AdvertBreakData(
            name = this.adType(advertBreakData),
            position = position,
            startTime = advertBreakData.startTime.milliseconds.toDouble(DurationUnit.SECONDS)
        )
    }

    /**
     * The identifier prefers creativeAdId over the plain identifier. Position is one-based, so
     * index 0 gives 1.0, and a 15000 ms duration gives a length of 15.0.
     */
    override fun buildAdvertDataProvider(advertData: AdData) = AdvertData(
        name = advertData.name ?: AdobeMediaConstants.NotAvailable.value,
        identifier = advertData.creativeAdId ?: advertData.identifier,
        position = ((advertData.positionWithinAdBreak?.index ?: 0) + 1).toDouble(),
        length = advertData.duration.milliseconds.toDouble(DurationUnit.SECONDS)
    )

    /**
     * Player name and DMP are always present, even when advertData is null. Each of the other
     * three fields prefers the conviva insights value, then the AdData field, and hands the result
     * to putAndDefaultToNA.
     */
    override fun buildAdvertMediaInformationDictionary(advertData: AdData?): Map<String, String> {
        val dictionary = mutableMapOf<String, String>().apply {
            this[AdobeMediaMetadataKey.Advert.AdvertPlayerName.key] = playerName
            this[AdobeMediaMetadataKey.Advert.DMP.key] = dmpString()

            putAndDefaultToNA(
                AdobeMediaMetadataKey.Advert.Advertiser.key,
                advertData?.convivaAdInsights?.advertiserId ?: advertData?.advertiser
            )
            putAndDefaultToNA(
                AdobeMediaMetadataKey.Advert.CreativeId.key,
                advertData?.convivaAdInsights?.creativeId ?: advertData?.creativeId
            )
            putAndDefaultToNA(
                AdobeMediaMetadataKey.Advert.CreativeName.key,
                advertData?.convivaAdInsights?.creativeName ?: advertData?.name
            )
        }

        return dictionary
    }

    override fun buildMediaInformationDictionary(): Map<String, String> {
        // The order in which build mediadataMetadata functions are called is crucial
        val mediaInformationMetadata = mutableMapOf<String, String>().apply {
            // Later writes replace earlier keys. The common builder sets StreamId to NotAvailable,
            // and the linear builder replaces it with the service key for Linear and
            // ExclusiveChannel. Because the custom-property duplicate check sees only the common
            // map, the user entries below and the subtype entries both overwrite a custom property
            // with the same key.
            putAll(buildVideoDateMetadata())
            putAll(buildVideoAppInformationMetadata())
            putAll(buildVideoAssetAnalyticsCommonMetadata(assetMetadata))
            // User Data
            this[AdobeMediaMetadataKey.User.PersonaId.key] = obfuscatedPersonaId
            this[AdobeMediaMetadataKey.User.TrackingID.key] =
                obfuscatedProfileId.ifEmpty { AdobeMediaConstants.NotAvailable.value }
        }

        // Build asset metadata dependent on the subtype of assetMetadata
        val vodMetadata = assetMetadata as? VodMetadata
        val linearMetadata = assetMetadata as? LiveMetadata

        // Chooses extra entries by metadata subtype. A null or other AssetMetadata adds nothing
        // beyond the date, app, common and user entries.
        val optionalMetadata: Map<String, String> = when {
            vodMetadata != null -> buildVideoAssetAnalyticsVodMetadata(vodMetadata)
            linearMetadata != null -> buildVideoAssetAnalyticsLinearMetadata(linearMetadata)
            else -> emptyMap()
        }

        mediaInformationMetadata.putAll(optionalMetadata)
        return mediaInformationMetadata
    }

    /**
     * A null length is sent as one day, 86400.0 seconds. With programme "Match" and chapter 2 the
     * name is "Match - Chapter #2". The name uses programmeName as it stands at call time.
     */
    override fun createChapterData(
        chapterNumber: Int,
        chapterStartTime: Duration,
        chapterLength: Duration?
    ) = ChapterData(
        name = getChapterName(
            programmeName = programmeName,
            chapterNumber = chapterNumber
        ),
        position = chapterNumber,
        length = (chapterLength ?: 86400.seconds).toDouble(DurationUnit.SECONDS),
        startTime = chapterStartTime.toDouble(DurationUnit.SECONDS)
    )

    override fun updateSessionData(
        playoutResponseData: CommonPlayoutResponseData?,
        assetMetadata: AssetMetadata?
    ) {
        // A null playout response keeps the previous one. Asset metadata is replaced even when
        // null, which resets the derived fields to their NotAvailable or NoValue fallbacks.
        if (playoutResponseData != null) this.playoutResponseData = playoutResponseData
        this.assetMetadata = assetMetadata

        // Re-derives every field initializeData owns. playerName, chapterIndex and the playback
        // counters are left unchanged.
        initializeData()
    }

    /**
     * A missing position or any other position type maps to NoValue.
     */
    private fun adType(advertBreakData: AdBreakData): String =
        when (advertBreakData.positionWithinStream?.type) {
            AdPositionType.PreRoll -> AdobeMediaConstants.PreRoll.value
            AdPositionType.MidRoll -> AdobeMediaConstants.MidRoll.value
            AdPositionType.PostRoll -> AdobeMediaConstants.PostRoll.value
            else -> AdobeMediaConstants.NoValue.value
        }

    private fun buildVideoAppInformationMetadata(): Map<String, String> {
        return mapOf(
            AdobeMediaMetadataKey.AppInfo.Name.key to applicationName,
            AdobeMediaMetadataKey.AppInfo.Version.key to applicationVersion,
            AdobeMediaMetadataKey.AppInfo.Platform.key to platform
        )
    }

    /**
     * Every key here is written for all asset types. Several values (accountSegment, playlist
     * fields, coppaApplies, language, customProperties) come from initializeData, which the
     * constructor has already run.
     */
    private fun buildVideoAssetAnalyticsCommonMetadata(assetMetadata: AssetMetadata?): Map<String, String> {
        val na = AdobeMediaConstants.NotAvailable.value

        // These are the same for all asset types
        val mediaInformationDictionary = mutableMapOf<String, String>().apply {
            this[AdobeMediaMetadataKey.VideoInfo.Gtm.key] = assetMetadata?.videoGtm ?: na
            this[AdobeMediaMetadataKey.VideoInfo.SportCategory.key] =
                assetMetadata?.sportsMetadata?.category ?: na
            this[AdobeMediaMetadataKey.VideoInfo.SportLeague.key] =
                assetMetadata?.sportsMetadata?.league ?: na
            this[AdobeMediaMetadataKey.VideoInfo.Network.key] = assetMetadata?.networkName ?: na
            this[AdobeMediaMetadataKey.VideoInfo.Program.key] =
                assetMetadata?.seriesMetadata?.seriesName ?: na
            this[AdobeMediaMetadataKey.VideoInfo.SeasonNumber.key] =
                assetMetadata?.seriesMetadata?.seasonNumber?.toString() ?: na
            this[AdobeMediaMetadataKey.VideoInfo.EpisodeNumber.key] =
                assetMetadata?.seriesMetadata?.episodeNumber?.toString() ?: na
            this[AdobeMediaMetadataKey.VideoInfo.EpisodeTitle.key] =
                assetMetadata?.seriesMetadata?.episodeTitle ?: na
            this[AdobeMediaMetadataKey.VideoInfo.Status.key] =
                accountSegment.takeIf { it.isNotEmpty() }?.joinToString(",") ?: na
            this[AdobeMediaMetadataKey.VideoInfo.StreamSubType.key] =
                assetMetadata?.subGenre?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: na
            this[AdobeMediaMetadataKey.VideoInfo.Genre.key] = assetMetadata?.genre ?: na
            this[AdobeMediaMetadataKey.VideoInfo.VideoInitiate.key] =
                assetMetadata?.videoInitiate?.type ?: na
            // Lowercased, so "Standard" becomes "standard".
            this[AdobeMediaMetadataKey.VideoInfo.VideoExperience.key] =
                assetMetadata?.videoExperience?.lowercase() ?: na
            this[AdobeMediaMetadataKey.VideoInfo.VideoPlaylist.key] =
                playlistIdentifier ?: na
            this[AdobeMediaMetadataKey.VideoInfo.VideoItemNumber.key] =
                positionInPlaylist ?: na
            this[AdobeMediaMetadataKey.VideoInfo.VideoCuration.key] =
                assetMetadata?.videoCuration?.type ?: na
            this[AdobeMediaMetadataKey.VideoInfo.CoppaApplies.key] = coppaApplies.toString()
            this[AdobeMediaMetadataKey.VideoInfo.Language.key] = assetOriginalLanguage
            // Formatted as month-day-year; a null air date becomes NotAvailable.
            this[AdobeMediaMetadataKey.VideoInfo.FirstAirDate.key] =
                assetMetadata?.tvAirdate.formatDateOrNotAvailable("MM-dd-yyyy")
            this[AdobeMediaMetadataKey.VideoInfo.Channel.key] = (
                assetMetadata?.studioName?.takeIf {
                    it.isNotEmpty()
                }
                    ?: na
                )
            this[AdobeMediaMetadataKey.PlayerInfo.PlayerVersion.key] = deviceContext.sdkVersion
            this[AdobeMediaMetadataKey.VideoInfo.StreamId.key] =
                AdobeMediaConstants.NotAvailable.value
            // Same value as the advert dictionary's DMP entry: "Y" unless coppaApplies is true.
            this[AdobeMediaMetadataKey.VideoInfo.DMP.key] = dmpString()
        }

        // Custom properties never overwrite an existing key; null or empty values become Unknown
        customProperties?.forEach {
            // The check sees only the fixed keys above. A custom key matching one of them is
            // dropped, and the value is logged only when CvsdkLog is enabled.
            if (!mediaInformationDictionary.containsKey(it.key)) {
                mediaInformationDictionary[it.key] =
                    it.value?.toString()?.takeIf { it.isNotEmpty() } ?: AdobeMediaConstants.Unknown.value
            } else {
                // 5 is the warning priority
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(
                        5,
                        logger,
                        null,
                        "Custom property for `${it.key}` dropped as it will overwrite an existing value"
                    )
                }
            }
        }

        return mediaInformationDictionary
    }

    /**
     * Used for LiveMetadata whatever the stream type. Most values branch on assetType, so a Live
     * stream and a Linear or ExclusiveChannel stream get different ids, lengths and playheads.
     */
    private fun buildVideoAssetAnalyticsLinearMetadata(assetMetadata: LiveMetadata?): Map<String, String> {
        val na = AdobeMediaConstants.NotAvailable.value
        val name = assetMetadata?.name?.takeIf {
            it.isNotEmpty()
        } ?: na
        val publishDate = assetMetadata?.programmeStarted?.formatDateOrNotAvailable("MM-dd-yyyy") ?: na
        // Epoch seconds as text. When missing, the fallback is NoValue rather than NotAvailable.
        val startTime =
            assetMetadata?.currentContentSegmentEpochStartTimeInSeconds?.toString()
                ?: AdobeMediaConstants.NoValue.value
        // Linear gives "linear", ExclusiveChannel gives "exclusivechannel" and Live gives "live".
        // Any other type gives NoValue.
        val streamType = assetType.let {
            when (it) {
                AdobeMediaStreamType.Linear, AdobeMediaStreamType.ExclusiveChannel, AdobeMediaStreamType.Live ->
                    it.name.lowercase()
                else -> AdobeMediaConstants.NoValue.value
            }
        }
        val freewheelContentId = playoutResponseData.thirdPartyData?.freewheel?.contentId
        // A Linear service key "X" gives "Linear:X". Live uses the playout contentId. A missing
        // source gives NotAvailable.
        val assetId = when (assetType) {
            AdobeMediaStreamType.Linear, AdobeMediaStreamType.ExclusiveChannel ->
                playoutResponseData.serviceKey?.let { "Linear:$it" }
            AdobeMediaStreamType.Live -> playoutResponseData.contentId
            else -> null
        } ?: na
        // Null for Live, so the common NotAvailable StreamId is left in place.
        val streamId = when (assetType) {
            AdobeMediaStreamType.Linear, AdobeMediaStreamType.ExclusiveChannel ->
                playoutResponseData.serviceKey ?: na
            else -> null
        }
        // Linear duration in seconds, so 3600000 ms is written as "3600.0". Without it the Int
        // fallback is written as "86400", with no decimal part.
        val assetLength = when (assetType) {
            AdobeMediaStreamType.Linear, AdobeMediaStreamType.ExclusiveChannel ->
                assetMetadata?.durationInMilliseconds?.milliseconds?.toDouble(DurationUnit.SECONDS)
            else -> null
        } ?: 86400
        // For Linear types, this is the time since the programme started. Start 10:00 and now
        // 10:05 gives 300000 ms, written as "300.0". A missing start date gives NotAvailable.
        val playbackOffset = when (assetType) {
            AdobeMediaStreamType.Linear, AdobeMediaStreamType.ExclusiveChannel -> {
                val currentDate = dateProvider.currentDate
                val assetStartDate = assetMetadata?.programmeStarted
                assetStartDate?.let {
                    val duration = currentDate.time - it.time
                    duration.milliseconds.toDouble(DurationUnit.SECONDS)
                } ?: na
            }
            else -> currentPlaybackTimeInSeconds
        }

        val mediaInformationDictionary = mutableMapOf<String, String>().apply {
            this[AdobeMediaMetadataKey.VideoInfo.Name.key] = name
            this[AdobeMediaMetadataKey.VideoInfo.PublishDate.key] = publishDate
            this[AdobeMediaMetadataKey.VideoInfo.StartTime.key] = startTime
            this[AdobeMediaMetadataKey.PlayerInfo.PlayerName.key] = playerName
            this[AdobeMediaMetadataKey.PlaybackInfo.Playhead.key] = playbackOffset.toString()
            this[AdobeMediaMetadataKey.VideoInfo.Length.key] = assetLength.toString()
            this[AdobeMediaMetadataKey.VideoInfo.StreamType.key] = streamType
            this[AdobeMediaMetadataKey.VideoInfo.Position.key] = "1"
            this[AdobeMediaMetadataKey.VideoInfo.Asset.key] = assetId
            this[AdobeMediaMetadataKey.VideoInfo.AdobeAssetId.key] = assetId
        }
        streamId?.let {
            mediaInformationDictionary[AdobeMediaMetadataKey.VideoInfo.StreamId.key] = it
        }
        // MediaId is written only when a freewheel content id exists; otherwise the key is absent.
        freewheelContentId?.let {
            mediaInformationDictionary[AdobeMediaMetadataKey.VideoInfo.MediaId.key] = it
        }

        return mediaInformationDictionary
    }

    /**
     * The asset id comes from the playout contentId, with NotAvailable when missing. The publish
     * date is availableSince as month-day-year. MediaId is added only when a freewheel content id
     * exists. The result is a read-only copy.
     */
    private fun buildVideoAssetAnalyticsVodMetadata(assetMetadata: VodMetadata?): Map<String, String> {
        val availableDateString = assetMetadata?.availableSince.formatDateOrNotAvailable("MM-dd-yyyy")
        val assetId = playoutResponseData.contentId ?: AdobeMediaConstants.NotAvailable.value

        return mutableMapOf<String, String>().apply {
            this[AdobeMediaMetadataKey.VideoInfo.Asset.key] = assetId
            this[AdobeMediaMetadataKey.VideoInfo.AdobeAssetId.key] = assetId
            this[AdobeMediaMetadataKey.VideoInfo.PublishDate.key] = availableDateString

            playoutResponseData.thirdPartyData?.freewheel?.contentId?.let {
                this[AdobeMediaMetadataKey.VideoInfo.MediaId.key] = it
            }
        }.toMap()
    }

    /**
     * "N" when coppaApplies is true, "Y" otherwise.
     */
    private fun dmpString(): String = if (coppaApplies) "N" else "Y"

    /**
     * A null date gives NotAvailable. Otherwise the date's epoch milliseconds are passed to
     * formatDate as a Duration.
     */
    private fun Date?.formatDateOrNotAvailable(format: String): String =
        this?.let {
            formatDate(it.time.milliseconds, format)
        } ?: AdobeMediaConstants.NotAvailable.value

    /**
     * Derives the provider's properties from the current metadata, playout response, user
     * metadata, session options and device context. Each derived field is reassigned here, with
     * the exception of assetDurationInSeconds, which keeps its old value for non-VOD, non-live
     * assets.
     */
    private fun initializeData() {
        assetName = assetMetadata?.name ?: AdobeMediaConstants.NoValue.value
        programmeName = getProgrammeName(assetMetadata)
        assetIdentifier = playoutResponseData.thirdPartyData?.freewheel?.contentId
            ?: AdobeMediaConstants.NotAvailable.value
        // The stream type depends on both the playback type and the metadata subtype. It drives
        // isLive and the linear builder's branches.
        assetType =
            AnalyticsStreamType.fromPlaybackAndSubType(
                playoutResponseData.playbackType,
                assetMetadata?.subType
            ).toAdobeMediaStreamType()
        platform = deviceContext.platformName
        applicationVersion = deviceContext.applicationVersion
        applicationName = deviceContext.applicationName
        assetOriginalLanguage = assetMetadata?.language ?: AdobeMediaConstants.NotAvailable.value
        channel =
            assetMetadata?.channelName?.takeIf { it.isNotEmpty() } ?: AdobeMediaConstants.NotAvailable.value
        subType =
            assetMetadata?.subGenre?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: AdobeMediaConstants.NotAvailable.value
        genre = assetMetadata?.genre ?: AdobeMediaConstants.NotAvailable.value

        val vodAsset = assetMetadata as? VodMetadata
        // Truncated to whole seconds, so 5400500 ms gives 5400.0.
        vodAsset?.durationInMilliseconds?.let {
            assetDurationInSeconds = it.milliseconds.inWholeSeconds.toDouble()
        }

        val nonLiveTypeOptional = assetType.isLive
        // Live types override any VOD duration with one day, 86400.0 seconds.
        if (nonLiveTypeOptional) {
            // We take  1440 minutes which is exactly a single day.
            assetDurationInSeconds = 1440.minutes.inWholeSeconds.toDouble()
            this.isLive = true
        } else {
            this.isLive = false
        }

        playlistIdentifier =
            userMetadata?.playlist?.playlistIdentifier ?: AdobeMediaConstants.NotAvailable.value
        positionInPlaylist =
            userMetadata?.playlist?.positionInPlaylist?.toString() ?: AdobeMediaConstants.NotAvailable.value

        // Without user metadata, COPPA is treated as not applying, so DMP reports "Y".
        coppaApplies = userMetadata?.coppaApplies ?: false
        accountSegment = userMetadata?.accountSegment ?: listOf()

        customProperties = userMetadata?.customProperties?.get(
            AddonName.AdobeMedia
        )

        // A session start position takes precedence over the playout bookmark. With neither,
        // playback starts at zero.
        val startPositionMs =
            sessionOptions?.startPositionInMilliseconds ?: playoutResponseData.bookmark?.positionMS
        playbackStartPos = startPositionMs?.milliseconds ?: Duration.ZERO
    }

    /**
     * TimeZoneUtils is looked up on every call. The current epoch time is shifted by the timezone
     * offset before formatting date, English weekday, 24-hour hour and minute. The TimeZone entry
     * is the offset negated in minutes, so a 60-minute offset gives "-60".
     */
    internal fun buildVideoDateMetadata(): Map<String, String> {
        val timeSinceEpoch = dateProvider.currentDate.time.milliseconds
        val timezoneOffset = kodein.direct.instance<TimeZoneUtils>().getTimezoneOffset()
        val deviceTime = timeSinceEpoch + timezoneOffset

        return mapOf(
            AdobeMediaMetadataKey.VideoDate.Date.key to formatDate(deviceTime, "MM-dd-yyyy"),
            AdobeMediaMetadataKey.VideoDate.Day.key to formatDate(deviceTime, "EEEE", NativeLocale.EN_US),
            AdobeMediaMetadataKey.VideoDate.Hour.key to formatDate(deviceTime, "HH"),
            AdobeMediaMetadataKey.VideoDate.Minute.key to formatDate(deviceTime, "mm"),
            AdobeMediaMetadataKey.VideoDate.TimeZone.key to (-timezoneOffset.inWholeMinutes).toString()
        )
    }

    companion object {
        /**
         * Reads programmeName from the two metadata subtypes that carry it. initializeData stores
         * the result for chapter naming.
         */
        internal fun getProgrammeName(assetMetadata: AssetMetadata?): String {
            val programmeName = assetMetadata?.let {
                // Any other AssetMetadata type, like a null name, falls back to "Asset", matching
                // the property default.
                when (it) {
                    is LiveMetadata -> it.programmeName
                    is VodMetadata -> it.programmeName
                    else -> null
                }
            }
            return programmeName ?: "Asset"
        }

        /**
         * With programme "Asset" and chapter 3 this gives "Asset - Chapter #3".
         */
        internal fun getChapterName(
            programmeName: String,
            chapterNumber: Int
        ) = "$programmeName - Chapter #$chapterNumber"
    }
}
