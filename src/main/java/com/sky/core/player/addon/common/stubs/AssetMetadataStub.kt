/*
 * Builds fully populated metadata objects for three asset kinds: event, live and video on demand.
 * Callers get a complete instance and override only the fields a case cares about. Each factory
 * passes a few values to the metadata constructor and sets the rest as properties inside apply,
 * which returns that same instance as the function's result. Kotlin evaluates default arguments on
 * every call, so each call gets fresh Date, list and nested metadata objects rather than shared
 * ones. No state is kept between calls, so the factories can be called in any order.
 */
package com.sky.core.player.addon.common.stubs

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.EventMetadata
import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.addon.common.metadata.VodMetadata
import java.util.Date

/**
 * Holds no fields, and its three functions are independent of one another, so a single shared
 * object instance is enough.
 */
object AssetMetadataStub {
    /**
     * Builds an EventMetadata. Programme id and uuid, start time, segment start and channel name
     * go through the constructor, and every other argument is copied onto the matching property.
     * The Date() defaults for programmeStarted and tvAirdate take the time of the call, so two
     * calls a moment apart differ in those fields.
     */
    fun eventMetadata(
        name: String = "Event Name",
        genre: String = "TV",
        subGenre: List<String> = listOf("Horror", "Sports"),
        videoQuality: String = "Live Video Quality",
        channelName: String = "Live Channel Name",
        networkName: String = "Live Network Name",
        subBrandName: String = "Live Subbrand Name",
        graceId: String? = "Live Grace Id",
        language: String = "English",
        seriesMetadata: AssetMetadata.SeriesMetadata = AssetMetadata.SeriesMetadata(
            "Live Series Name",
            "Live Episode Title",
            1,
            0,
            "Live Episode Id",
            "Live Series Id"
        ),
        sportsMetadata: AssetMetadata.SportsMetadata = AssetMetadata.SportsMetadata(
            "Live Sports Category",
            "Live League Category"
        ),
        videoStatus: AssetMetadata.VideoStatus = AssetMetadata.VideoStatus.Free,
        videoGtm: String = "Live Video GTM",
        contentType: String = "Live Content Type",
        subType: AssetMetadata.SubType = AssetMetadata.SubType.ExclusiveChannel,
        isFullEpisode: Boolean? = false,
        programmeId: String = "Live Programme Id",
        programmeUuid: String = "Live Programme Uuid",
        programmeStarted: Date? = Date(),
        currentContentSegmentStartTime: Long? = 20900,
        studioNameContentId: String? = "GMO_0000000012245_01",
        videoInitiate: AssetMetadata.VideoInitiate = AssetMetadata.VideoInitiate.AutoPlay,
        videoExperience: String? = "videoExperience",
        videoCuration: AssetMetadata.VideoCuration = AssetMetadata.VideoCuration.Personalized,
        tvAirdate: Date? = Date(),
        durationInMilliseconds: Long? = 0,  // ini milisecond
        videoMvpd: String? = null,
        videoScreen: String? = null,
        videoCallSign: String? = "KNBC",
        videoClipType: String? = null,
        onDomain: Boolean? = null
    ) =
        EventMetadata(
            programmeId = programmeId,
            programmeUuid = programmeUuid,
            programmeStartedDateTime = programmeStarted,
            currentContentSegmentStartTime = currentContentSegmentStartTime,
            channelName = channelName
        ).apply {

            // The name argument lands in eventName, not in channelName, which the constructor has
            // already received.
            this.eventName = name
            this.videoQuality = videoQuality
            this.networkName = networkName
            this.subBrandName = subBrandName
            // graceId is nullable, so an explicit null clears it instead of falling back to the
            // default text.
            this.graceId = graceId
            this.seriesMetadata = seriesMetadata
            this.sportsMetadata = sportsMetadata
            this.videoStatus = videoStatus
            this.videoGtm = videoGtm
            this.contentType = contentType
            this.subType = subType
            // Passing null for isFullEpisode leaves fullEpisode null rather than using the false
            // default.
            this.fullEpisode = isFullEpisode
            this.genre = genre
            this.subGenre = subGenre
            this.videoInitiate = videoInitiate
            this.videoExperience = videoExperience
            this.videoCuration = videoCuration
            this.tvAirdate = tvAirdate
            this.durationInMilliseconds = durationInMilliseconds
            this.language = language
            this.studioName = studioNameContentId  // Use studioNameContentId as studioName
            this.videoMvpd = videoMvpd
            this.videoScreen = videoScreen
            this.videoCallSign = videoCallSign
            this.videoClipType = videoClipType
            // onDomain defaults to null, so a test must pass it explicitly to exercise true or
            // false.
            this.onDomain = onDomain
        }

    /**
     * Builds a LiveMetadata from the same argument set as eventMetadata plus programmeName. Unlike
     * the event factory, the constructor takes only the programme ids, start time and segment
     * start, and channelName is set as a property inside apply.
     */
    fun liveMetadata(
        name: String = "Live Name",
        genre: String = "TV",
        subGenre: List<String> = listOf("Horror", "Sports"),
        videoQuality: String = "Live Video Quality",
        channelName: String = "Live Channel Name",
        networkName: String = "Live Network Name",
        subBrandName: String = "Live Subbrand Name",
        graceId: String? = "Live Grace Id",
        language: String = "English",
        seriesMetadata: AssetMetadata.SeriesMetadata = AssetMetadata.SeriesMetadata(
            "Live Series Name",
            "Live Episode Title",
            1,
            0,
            "Live Episode Id",
            "Live Series Id"
        ),
        sportsMetadata: AssetMetadata.SportsMetadata = AssetMetadata.SportsMetadata(
            "Live Sports Category",
            "Live League Category"
        ),
        videoStatus: AssetMetadata.VideoStatus = AssetMetadata.VideoStatus.Free,
        videoGtm: String = "Live Video GTM",
        contentType: String = "Live Content Type",
        subType: AssetMetadata.SubType = AssetMetadata.SubType.ExclusiveChannel,
        isFullEpisode: Boolean? = false,
        programmeName: String = "Current programme name",
        programmeId: String = "Live Programme Id",
        programmeUuid: String = "Live Programme Uuid",
        programmeStarted: Date? = Date(),
        currentContentSegmentStartTime: Long? = 20900,
        studioNameContentId: String? = "GMO_0000000012245_01",
        videoInitiate: AssetMetadata.VideoInitiate = AssetMetadata.VideoInitiate.AutoPlay,
        videoExperience: String? = "videoExperience",
        videoCuration: AssetMetadata.VideoCuration = AssetMetadata.VideoCuration.Personalized,
        tvAirdate: Date? = Date(),
        durationInMilliseconds: Long? = 0,  // ini milisecond
        videoMvpd: String? = null,
        videoScreen: String? = null,
        videoCallSign: String? = "KNBC",
        videoClipType: String? = null,
        onDomain: Boolean? = null
    ) =
        LiveMetadata(
            programmeId = programmeId,
            programmeUuid = programmeUuid,
            programmeStartedDateTime = programmeStarted,
            currentContentSegmentStartTime = currentContentSegmentStartTime
        ).apply {

            this.channelName = name
            this.videoQuality = videoQuality
            this.channelName = channelName
            this.networkName = networkName
            this.subBrandName = subBrandName
            this.graceId = graceId
            this.seriesMetadata = seriesMetadata
            this.sportsMetadata = sportsMetadata
            this.videoStatus = videoStatus
            this.videoGtm = videoGtm
            this.contentType = contentType
            // Defaults to ExclusiveChannel here, as in eventMetadata.
            this.subType = subType
            this.fullEpisode = isFullEpisode
            this.genre = genre
            this.subGenre = subGenre
            this.videoInitiate = videoInitiate
            this.videoExperience = videoExperience
            this.videoCuration = videoCuration
            this.tvAirdate = tvAirdate
            this.durationInMilliseconds = durationInMilliseconds
            this.language = language
            this.studioName = studioNameContentId  // Use studioNameContentId as studioName
            this.videoMvpd = videoMvpd
            this.videoScreen = videoScreen
            this.videoCallSign = videoCallSign
            this.videoClipType = videoClipType
            this.onDomain = onDomain

            // Set after all the shared fields; it is the only live-specific property assigned
            // beyond the constructor values.
            this.programmeName = programmeName
        }

    /**
     * Builds a VodMetadata, with only availableSince, providerName and providerId going to the
     * constructor. The default seriesMetadata is built from the earlier seriesName, episodeTitle,
     * episodeNumber and seasonNumber parameters, which Kotlin allows because they come before it.
     * For example, vodMetadata(seasonNumber = 3) yields series metadata with season 3 and episode
     * 1. Passing seriesMetadata explicitly makes those four arguments have no effect, since
     * nothing else reads them.
     */
    fun vodMetadata(
        name: String = "Vod Name",
        genre: String = "TV",
        subGenre: List<String> = listOf("Horror", "Sports"),
        videoQuality: String = "Vod Video Quality",
        networkName: String = "Vod Network Name",
        programmeBrand: String = "programme brand",
        formatId: String? = "format id",
        isAvailableOverLinearTV: String? = "n",
        subBrandName: String = "Live Subbrand Name",
        graceId: String? = "Live Grace Id",
        language: String? = "English",
        episodeTitle: String? = "Vod Episode Title",
        seriesName: String? = "Vod Series Name",
        channelName: String? = null,
        seasonNumber: Int? = 0,
        episodeNumber: Int? = 1,
        seriesMetadata: AssetMetadata.SeriesMetadata = AssetMetadata.SeriesMetadata(
            seriesName,
            episodeTitle,
            episodeNumber,
            seasonNumber,
            "Vod Episode Id",
            "Vod Series Id"
        ),
        sportsMetadata: AssetMetadata.SportsMetadata = AssetMetadata.SportsMetadata(
            "Vod Sports Category",
            "Vod League Category"
        ),
        videoStatus: AssetMetadata.VideoStatus = AssetMetadata.VideoStatus.Free,
        videoGtm: String = "Vod Video GTM",
        contentType: String? = "Vod Content Type",
        subType: AssetMetadata.SubType = AssetMetadata.SubType.FullEpisodePlayer,
        isFullEpisode: Boolean? = false,
        availableSince: Date? = Date(),
        providerName: String? = "Vod Provider name",
        providerId: String? = null,
        videoInitiate: AssetMetadata.VideoInitiate = AssetMetadata.VideoInitiate.AutoPlay,
        videoExperience: String? = "videoExperience",
        videoCuration: AssetMetadata.VideoCuration = AssetMetadata.VideoCuration.Personalized,
        tvAirdate: Date? = Date(),
        durationInMilliseconds: Long? = 0,  // ini milisecond
        studioNameContentId: String? = "studioName",
        videoMvpd: String? = null,
        videoScreen: String? = null,
        videoCallSign: String? = null,
        videoClipType: String? = "Sneak Peek",
        entitlement: String? = "Free",
        videoInitialized: String? = "Start",
        isFromBackground: Boolean? = false,
        eventType: String? = null,
        onDomain: Boolean? = null
    ) =
        VodMetadata(
            availableSince = availableSince,
            providerName = providerName,
            providerId = providerId
        ).apply {

            // Here name becomes programmeName, whereas eventMetadata stores it in eventName.
            this.programmeName = name
            this.videoQuality = videoQuality
            this.networkName = networkName
            this.programmeBrand = programmeBrand
            this.formatId = formatId
            // Copied as a nullable string defaulting to "n"; it is not turned into a Boolean.
            this.availableOverLinearTV = isAvailableOverLinearTV
            this.subBrandName = subBrandName
            this.graceId = graceId
            // Receives either the caller's SeriesMetadata or the one derived from the series and
            // episode arguments.
            this.seriesMetadata = seriesMetadata
            this.sportsMetadata = sportsMetadata
            this.videoStatus = videoStatus
            this.videoGtm = videoGtm
            // contentType is nullable only in this factory, so null can be passed through here.
            this.contentType = contentType
            // Defaults to FullEpisodePlayer, where the event and live factories default to
            // ExclusiveChannel.
            this.subType = subType
            this.fullEpisode = isFullEpisode
            this.genre = genre
            this.subGenre = subGenre
            this.videoInitiate = videoInitiate
            this.videoExperience = videoExperience
            this.videoCuration = videoCuration
            this.tvAirdate = tvAirdate
            this.durationInMilliseconds = durationInMilliseconds
            // language is nullable here, unlike in the other two factories.
            this.language = language
            this.studioName = studioNameContentId  // Use studioNameContentId as studioName
            this.videoMvpd = videoMvpd
            this.videoScreen = videoScreen
            // Defaults to null here, whereas the event and live factories default it to "KNBC".
            this.videoCallSign = videoCallSign
            // Defaults to "Sneak Peek" here, while the other two factories default it to null.
            this.videoClipType = videoClipType
            // channelName defaults to null for video on demand, so it stays unset unless a caller
            // supplies one.
            this.channelName = channelName
            // entitlement, videoInitialized, fromBackground and eventType are assigned only by
            // this factory. The event and live factories never touch these properties.
            this.entitlement = entitlement
            this.videoInitialized = videoInitialized
            // isFromBackground is stored under the property name fromBackground, defaulting to
            // false.
            this.fromBackground = isFromBackground
            this.eventType = eventType
            this.onDomain = onDomain
        }
}
