/*
 * Builds the string-keyed analytics dictionaries for an mParticle add-on from asset metadata, the
 * playout response, optional user metadata and the device context. The constructor fills every
 * field once through initData, which then branches into VOD or live setup depending on the runtime
 * type of the asset metadata. The dictionary builders only read those fields later, except that
 * buildVideoDictionary refreshes the date fields from the injected date provider on each call. It
 * then merges the user, app, date, common and VOD/live maps and drops every entry equal to the
 * not-available marker. The ad break and ad helpers map ad data on their own and do not use most
 * of the stored state.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.DateProvider
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.internal.util.NativeLocale
import com.sky.core.player.addon.common.internal.util.TimeZoneUtils
import com.sky.core.player.addon.common.internal.util.formatDate
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.addon.common.metadata.VodMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.AddonName
import com.sky.core.player.addon.common.session.UserMetadata

import java.util.Date

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

import kotlin.math.floor
import kotlin.time.Duration.Companion.milliseconds

internal class MParticleMetadataProvider(
    private var assetMetadata: AssetMetadata?,
    private var playoutResponseData: CommonPlayoutResponseData,
    private val userMetadata: UserMetadata?,
    playerName: String,
    private val deviceContext: DeviceContext,
    private val obfuscatedProfileId: String,
    kodein: DI,
) : MParticleAnalyticsProvider {

    val kodein: DI = kodein
    /**
     * Kodein's by-instance delegate resolves the provider lazily on first access, which happens
     * inside initDateData, not during construction.
     */
    private val dateProvider: DateProvider by kodein.instance()
    /**
     * Used as a filter marker as well as a default: buildVideoDictionary and
     * buildMilestoneDictionary remove any entry whose value equals it, so fields left at this
     * default never reach the output.
     */
    private val notAvail = MParticleKeys.DefaultValue.NotAvailable.value
    /**
     * Unlike notAvail, this value is not filtered out of any dictionary.
     */
    private val unknown = MParticleKeys.DefaultValue.Unknown.value
    override var bookmark: Long? = null
    override var videoSport: String = notAvail
    override var seasonFinale: Boolean? = null
    override var videoSeason: Int? = null
    override var videoSeasonName: String = notAvail
    override var videoPlaylist: String = notAvail
    override var videoNetwork: String = notAvail
    override var videoLeague: String = notAvail
    override var videoItemNumber: Int? = null
    override var videoInitiate: String = notAvail
    override var videoGTM: String = notAvail
    override var firstAirDate: String = notAvail
    override var videoExperience: String = notAvail
    override var episodeName: String = notAvail
    override var episodeNumber: Int? = null
    override var videoCuration: String = notAvail
    override var mparticleID: String? = null
    override var subType: String = notAvail
    override var personaID: String = notAvail
    override var mvtOptimizely: String = unknown
    override var duration: Long? = null
    override var genre: String = notAvail
    override var channel: String = notAvail
    override var appVersion: String = notAvail
    override var appName: String = notAvail
    override var contentType: ContentType? = null
    override var mpStreamType: MPStreamType? = null
    override var name: String? = null
    override var playerVersion: String = notAvail
    override var platform: String = notAvail
    override var streamId: String = notAvail

    override var videoDate: String = notAvail
    override var videoDay: String = notAvail
    override var videoHour: String = notAvail
    override var videoMinute: String = notAvail
    override var videoTimeZone: String = notAvail
    override var playbackType: CommonPlaybackType = CommonPlaybackType.Vod
    override var playerName: String = notAvail
    override var contentTitle: String = notAvail
    override var mediaId: String? = null
    override var streamType: StreamType? = null
    override var asset: String = notAvail
    override var videoDigitalDate: String = notAvail
    override var videoProgram: String = notAvail

    /**
     * This block sits after all property initializers, so the defaults are assigned first and then
     * overwritten here; if it came earlier, the later initializers would reset the values it sets.
     */
    init {
        this.playerName = playerName
        initData()
    }

    /**
     * Order matters: playbackType is read by the stream type, content type, streamId and live
     * asset logic, so it goes first. channel must be set before initVodOrLiveData because
     * initLiveData copies it into contentTitle.
     */
    private fun initData() {
        playbackType = playoutResponseData.playbackType
        // A missing bookmark becomes 0 rather than null, so VOD content with a known duration
        // always yields a milestone, 0 in that case.
        bookmark = playoutResponseData.bookmark?.positionMS ?: 0L
        videoSport = assetMetadata?.sportsMetadata?.category
            ?: notAvail
        // When the metadata has no flag, the current value (null at construction) is kept and
        // getIsSeasonFinale decides the output.
        seasonFinale = assetMetadata?.seriesMetadata?.isLastEpisode ?: seasonFinale
        videoSeason = assetMetadata?.seriesMetadata?.seasonNumber
        videoSeasonName = assetMetadata?.seriesMetadata?.seriesName
            ?: notAvail
        videoPlaylist = userMetadata?.playlist?.playlistIdentifier
            ?: notAvail
        videoNetwork = assetMetadata?.networkName
            ?: notAvail
        videoLeague = assetMetadata?.sportsMetadata?.league
            ?: notAvail
        videoItemNumber = userMetadata?.playlist?.positionInPlaylist
        videoInitiate = assetMetadata?.videoInitiate?.type
            ?: notAvail
        videoGTM = assetMetadata?.videoGtm
            ?: notAvail
        firstAirDate = formatDateOrNotAvailable(
            assetMetadata?.tvAirdate,
            "MM/dd/yyyy"
        )
        videoExperience = assetMetadata?.videoExperience?.lowercase()
            ?: notAvail
        episodeName = assetMetadata?.seriesMetadata?.episodeTitle
            ?: notAvail
        episodeNumber = assetMetadata?.seriesMetadata?.episodeNumber
        videoCuration = assetMetadata?.videoCuration?.type
            ?: notAvail
        mparticleID = obfuscatedProfileId
        // A null or empty list gives notAvail; otherwise the items are joined with the default
        // separator, e.g. ["Drama", "Crime"] becomes "Drama, Crime".
        subType = assetMetadata?.subGenre.joinOrNotAvailable()
        personaID = userMetadata?.personaSegment.joinOrNotAvailable()
        // Reads the "mvtOptimizely" entry from the mParticle-specific custom properties and
        // stringifies whatever value is stored; a missing map or key gives unknown.
        mvtOptimizely =
            userMetadata?.customProperties?.get(AddonName.MParticle)
                ?.get("mvtOptimizely")?.toString()
                ?: unknown
        duration = playoutResponseData.durationMs
        genre = assetMetadata?.genre
            ?: notAvail
        channel = assetMetadata?.channelName
            ?: notAvail
        appVersion = deviceContext.applicationVersion
        appName = deviceContext.applicationName
        streamType = StreamType.getStreamType(playbackType)
        contentType = ContentType.fromPlaybackTypeAndAssetMetadata(playbackType, assetMetadata)
        mpStreamType =
            MPStreamType.getStreamType(playbackType, assetMetadata?.subType)
        playerVersion = deviceContext.playerVersion
        platform = deviceContext.platformName
        // A value is set only for Linear playback with a service key. It is emitted only when the
        // asset metadata is LiveMetadata, because buildVodOrLiveDictionary checks the metadata
        // type.
        streamId = if (playbackType == CommonPlaybackType.Linear) {
            if (playoutResponseData.serviceKey != null) {
                playoutResponseData.serviceKey!!
            } else {
                notAvail
            }
        } else {
            notAvail
        }

        initVodOrLiveData()
    }

    private fun buildUserDictionary(): Map<String, String> = mutableMapOf<String, String>().apply {
        mparticleID?.let { put(MParticleKeys.User.TrackingId.key, it) }
    }

    private fun buildAppDictionary(): Map<String, String> {
        return mapOf(
            MParticleKeys.App.Name.key to appName,
            MParticleKeys.App.Version.key to appVersion,
            MParticleKeys.App.Platform.key to platform,
        )
    }

    /**
     * Recomputes the date fields first, so each build reports the time of the call rather than the
     * time of construction.
     */
    private fun buildDateDictionary(): Map<String, String> {
        initDateData()
        return mapOf(
            MParticleKeys.VideoDate.Date.key to videoDate,
            MParticleKeys.VideoDate.Day.key to videoDay,
            MParticleKeys.VideoDate.Hour.key to videoHour,
            MParticleKeys.VideoDate.Minute.key to videoMinute,
            MParticleKeys.VideoDate.TimeZone.key to videoTimeZone,
        )
    }

    /**
     * Season and episode numbers fall back to notAvail so they are filtered out later;
     * ContentType, MPStreamType and Name are added below only when non-null.
     */
    private fun buildCommonDictionary(): Map<String, String> {
        val commonDictionary = mutableMapOf(
            MParticleKeys.Video.SportCategory.key to videoSport,
            MParticleKeys.Video.SeasonNumber.key to (videoSeason?.toString() ?: notAvail),
            MParticleKeys.Video.Program.key to videoProgram,
            MParticleKeys.Video.Network.key to videoNetwork,
            MParticleKeys.Video.SportLeague.key to videoLeague,
            MParticleKeys.Video.VideoInitiate.key to videoInitiate,
            MParticleKeys.Video.Gtm.key to videoGTM,
            MParticleKeys.Video.FirstAirDate.key to firstAirDate,
            MParticleKeys.Video.EpisodeNumber.key to (episodeNumber?.toString() ?: notAvail),
            MParticleKeys.Video.EpisodeName.key to episodeName,
            MParticleKeys.Video.SubType.key to subType,
            MParticleKeys.Player.PlayerName.key to playerName,
            MParticleKeys.Video.Genre.key to genre,
            MParticleKeys.Video.Channel.key to channel,
            MParticleKeys.Player.PlayerVersion.key to playerVersion,
            MParticleKeys.Video.ContentTitle.key to contentTitle,
        )

        contentType?.let { commonDictionary[MParticleKeys.Video.ContentType.key] = it.value }
        mpStreamType?.let { commonDictionary[MParticleKeys.Video.MPStreamType.key] = it.value }
        name?.let { commonDictionary[MParticleKeys.Video.Name.key] = it }
        return commonDictionary.toMap()
    }

    private fun buildVodOrLiveDictionary(): Map<String, String> = mutableMapOf<String, String>().apply {
        put(MParticleKeys.Video.Asset.key, asset)
        // The milestone uses the stored bookmark, e.g. bookmark 30000 with duration 120000 gives
        // 25.
        bookmark?.let { bookmark ->
            val milestone = buildMilestoneDictionary(bookmark)
            if (milestone.isNotEmpty()) {
                putAll(milestone)
            }
        }
        // Always written, but it disappears in the final filter when getIsSeasonFinale returns
        // notAvail.
        put(MParticleKeys.Video.SeasonFinale.key, getIsSeasonFinale())
        when {
            isVod() -> {
                put(MParticleKeys.Video.ContentDigitalDate.key, videoDigitalDate)
                put(MParticleKeys.Video.Duration.key, duration?.toString() ?: notAvail)
            }
            // isLinear tests the metadata type, so live metadata with SingleLiveEvent playback
            // also lands here; its streamId is notAvail and is filtered.
            isLinear() -> {
                put(MParticleKeys.Video.StreamId.key, streamId)
            }
        }
    }

    /**
     * Only VOD metadata produces a milestone; a null duration gives an empty map. Example:
     * playhead 45000 with duration 60000 gives floor(75.0), so "75".
     */
    override fun buildMilestoneDictionary(playhead: Long): Map<String, String> {
        val milestoneDictionary = mutableMapOf<String, String>()
        if (isVod()) {
            createMilestone(playhead, duration)?.let {
                milestoneDictionary[MParticleKeys.Video.Milestone.key] = it.toString()
            }
        }

        return milestoneDictionary.filter { it.value != notAvail }.toMap()
    }

    // Current date shifted by the device's time zone offset.
    private fun initDateData() {
        // The device offset is added to epoch time before formatting, and TimeZoneUtils is fetched
        // from DI on every call rather than cached.
        val currentTime = dateProvider.currentDate.time.milliseconds
        val timezoneOffset = kodein.direct.instance<TimeZoneUtils>().getTimezoneOffset()
        val date = currentTime + timezoneOffset
        videoDate = formatDate(date, "MM/dd/yyyy")
        // The weekday name is fixed to the US English locale; the other fields use formatDate's
        // default.
        videoDay = formatDate(date, "EEEE", NativeLocale.EN_US)
        videoHour = formatDate(date, "HH")
        videoMinute = formatDate(date, "mm")
        // The stored zone is the offset negated in minutes, e.g. an offset of +60 minutes gives
        // "-60".
        videoTimeZone = (-timezoneOffset.inWholeMinutes).toString()
    }

    /**
     * assetMetadata is a mutable property, so Kotlin cannot smart-cast it and explicit casts are
     * needed. Null or any other metadata type leaves the VOD/live fields at their defaults.
     */
    private fun initVodOrLiveData() {
        when (assetMetadata) {
            is VodMetadata -> initVodData(assetMetadata as VodMetadata)
            is LiveMetadata -> initLiveData(assetMetadata as LiveMetadata)
            else -> {}
        }
    }

    /**
     * The series name wins over the programme name for the title, and videoProgram mirrors that
     * title; asset and mediaId both come from the content id.
     */
    private fun initVodData(assetMetadata: VodMetadata?) {
        name = assetMetadata?.programmeName
        contentTitle =
            assetMetadata?.seriesMetadata?.seriesName ?: assetMetadata?.programmeName
                ?: notAvail
        videoProgram = contentTitle
        videoDigitalDate = formatDateOrNotAvailable(
            assetMetadata?.availableSince,
            "MM/dd/yyyy",
        )
        asset = playoutResponseData.contentId ?: notAvail
        mediaId = playoutResponseData.contentId ?: notAvail
    }

    private fun initLiveData(assetMetadata: LiveMetadata?) {
        videoProgram = assetMetadata?.programmeName ?: notAvail
        name = videoProgram
        // Relies on channel having been set in initData before this runs.
        contentTitle = channel
        videoDigitalDate = formatDateOrNotAvailable(
            assetMetadata?.programmeStarted,
            "MM/dd/yyyy",
        )
        // The prefix depends on the playback type, e.g. Linear with service key "abc" gives
        // "Linear:abc", and SingleLiveEvent with content id "abc" gives "POPUP:abc". Any other
        // type, or a missing id, gives notAvail.
        asset = when (playbackType) {
            CommonPlaybackType.Linear -> {
                playoutResponseData.serviceKey
                    ?.let { assetId -> "Linear:$assetId" }
                    ?: notAvail
            }
            CommonPlaybackType.SingleLiveEvent -> {
                playoutResponseData.contentId
                    ?.let { assetId -> "POPUP:$assetId" }
                    ?: notAvail
            }
            else -> notAvail
        }
        // Uses the service key whatever the playback type, including SingleLiveEvent, where the
        // asset comes from the content id.
        mediaId = playoutResponseData.serviceKey ?: notAvail
    }

    private fun isLinear() = this.assetMetadata is LiveMetadata

    private fun isVod() = this.assetMetadata is VodMetadata

    /**
     * Map addition lets later maps win on duplicate keys, so VOD/live values override common ones;
     * filtering happens only after the full merge.
     */
    override fun buildVideoDictionary(): Map<String, String> {
        val unFilteredVideoDictionary =
            buildUserDictionary() +
            buildAppDictionary() +
            buildDateDictionary() +
            buildCommonDictionary() +
            buildVodOrLiveDictionary()

        return unFilteredVideoDictionary.filter { it.value != notAvail }.toMap()
    }

    /**
     * Returns the info object together with its dictionary form. Optional fields are added only
     * when non-null, while the name is always present.
     */
    override fun buildAdBreakInfo(adBreak: AdBreakData?): Pair<MParticleKeys.AdBreakInfo, Map<String, String>> {
        val adBreakInfo = createAdBreakInfo(adBreak)
        val dictionary = mutableMapOf<String, String>().apply {
            adBreakInfo.positionType?.let { put(MParticleKeys.AdBreak.AdBreakId.key, it) }
            adBreakInfo.position?.let { put(MParticleKeys.AdBreak.Position.key, it.toString()) }
            adBreakInfo.startTime?.let { put(MParticleKeys.AdBreak.StartTime.key, it.toString()) }
            put(MParticleKeys.AdBreak.Name.key, adBreakInfo.name)
        }
        return Pair(adBreakInfo, dictionary)
    }

    /**
     * Conviva insight values take priority for id and creative. A null ad gives duration -1,
     * creative notAvail, and null for the other fields.
     */
    override fun buildAdInfo(ad: AdData?): MParticleKeys.AdInfo {
        return MParticleKeys.AdInfo(
            id = ad?.convivaAdInsights?.creativeId ?: ad?.creativeId,
            advertiser = ad?.advertiser,
            title = ad?.name,
            duration = if (ad != null) ad.duration else -1L,
            creative = ad?.convivaAdInsights?.creativeName ?: ad?.name ?: notAvail,
            position = ad?.positionWithinAdBreak?.index,
            campaign = ad?.convivaAdInsights?.campaignName,
            siteId = ad?.convivaAdInsights?.sitesection
        )
    }

    /**
     * Arguments are positional, so their order must match the AdBreakInfo constructor; the name is
     * "midroll" for every break regardless of position type.
     */
    private fun createAdBreakInfo(adBreak: AdBreakData?): MParticleKeys.AdBreakInfo {
        return MParticleKeys.AdBreakInfo(
            adBreak?.identifier,
            getAdBreakPositionType(adBreak),
            adBreak?.totalDuration,
            adBreak?.positionWithinStream?.index,
            adBreak?.startTime,
            "midroll",
        )
    }

    /**
     * A null date gives notAvail; otherwise the date's epoch milliseconds are formatted with the
     * given pattern.
     */
    private fun formatDateOrNotAvailable(date: Date?, pattern: String) =
        (date?.time?.milliseconds?.let { formatDate(it, pattern) } ?: notAvail)

    /**
     * A known flag gives "true" or "false". If unknown, VOD reports "false" and everything else
     * reports notAvail, which the video dictionary then drops.
     */
    private fun getIsSeasonFinale() =
        (seasonFinale ?: if (isVod()) false else notAvail).toString()

    /**
     * A null mapping result leaves the break's position type null, so buildAdBreakInfo omits that
     * entry.
     */
    private fun getAdBreakPositionType(adBreak: AdBreakData?) =
        AdBreakPositionType.getAdBreakPositionType(
            playbackType,
            adBreak?.positionWithinStream?.type,
        )?.value

    // Watched percentage of the content, rounded down.
    private fun createMilestone(milestoneDiff: Long?, duration: Long?): Int? {
        // Null if either input is null. A playhead past the duration gives values above 100. A
        // zero duration makes the float division infinite, or NaN for a zero playhead, which toInt
        // turns into Int.MAX_VALUE or 0.
        return milestoneDiff?.let {
            duration?.let {
                floor(milestoneDiff.toFloat() / duration * ONE_HUNDRED_FLOAT).toInt()
            }
        }
    }

    /**
     * Null and empty lists both collapse to notAvail, so they are filtered rather than emitted as
     * an empty string.
     */
    private fun List<String>?.joinOrNotAvailable(): String = this
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString()
        ?: notAvail

    companion object {
        private const val ONE_HUNDRED_FLOAT = 100f
    }
}
