/*
 * Groups the typed ad descriptors and the string attribute keys used when reporting playback to
 * mParticle. Each enum maps a constant to the exact key text sent with events, so renaming a
 * constant is harmless but changing its string changes the reported attribute.
 */
package com.sky.core.player.sdk.addon.mParticle

class MParticleKeys {

    /**
     * Ad break details; every field except name may be null when the source data lacks it.
     */
    class AdBreakInfo(
        val id: String?,
        val positionType: String?,
        val duration: Long?,
        val position: Int?,
        val startTime: Long?,
        val name: String
    )

    /**
     * Single ad details; creative is required while all other fields may be null.
     */
    class AdInfo(
        val id: String?,
        val advertiser: String?,
        val title: String?,
        val duration: Long?,
        val creative: String,
        val position: Int?,
        val campaign: String?,
        val siteId: String?

    )

    /**
     * Keys mix "mp_", "content_" and unprefixed names, so each string must be kept exactly as
     * written rather than made consistent.
     */
    enum class Video(val key: String) {
        SportCategory("mp_videoSport"),
        SeasonFinale("mp_videoSeasonFinale"),
        SeasonNumber("SeasonNumber"),
        SeasonName("SeasonName"),
        ContentDigitalDate("content_digital_date"),
        Program("mp_videoProgram"),
        VideoPlaylist("mp_videoPlaylist"),
        Network("content_network"),
        SportLeague("mp_videoLeague"),
        VideoItemNumber("mp_videoItemNumber"),
        VideoInitiate("mp_videoInitiate"),
        Gtm("mp_videoGTM"),
        FirstAirDate("content_first_air_date"),
        VideoExperience("mp_videoExperience"),
        EpisodeName("EpisodeName"),
        EpisodeNumber("EpisodeNumber"),
        VideoCuration("mp_videoCuration"),
        SubType("mp_subtype"),
        Name("mp_name"),
        MvtOptimizely("mp_mvtOptimizely"),
        Genre("content_genre"),
        Channel("mp_channel"),
        ContentTypeVideoAudio("contentType"),
        StreamType("streamType"),
        MediaContentCompleteLimit("mediaContentCompleteLimit"),
        Milestone("milestone"),
        ContentType("content_type"),
        Playhead("playhead"),
        MPStreamType("mp_streamType"),
        Asset("mp_asset"),
        StreamId("mp_streamid"),
        ContentId("content_id"),
        ContentTitle("content_title"),
        Duration("duration");
    }

    /**
     * Ad-break attribute keys; their values likely fill the extra string map returned beside
     * AdBreakInfo.
     */
    enum class AdBreak(val key: String) {
        AdBreakId("ad_break_id"),
        Position("mp_ad_position"),
        StartTime("mp_ad_startTime"),
        Name("mp_ad_name");
    }

    /**
     * Keys matching the videoDate, videoDay, videoHour, videoMinute and videoTimeZone properties
     * of the analytics provider.
     */
    enum class VideoDate(val key: String) {
        Date("mp_videodate"),
        Day("mp_videoday"),
        Hour("mp_videohour"),
        Minute("mp_videominute"),
        TimeZone("mp_videoTimeZone");
    }

    enum class App(val key: String) {
        Name("mp_appName"),
        Version("mp_appVersion"),
        Platform("mp_platform"),
    }

    enum class Player(val key: String) {
        PlayerName("mp_playerName"),
        PlayerVersion("mp_version")
    }

    /**
     * User identifiers: TrackingId has no "mp_" prefix, unlike PersonaId.
     */
    enum class User(val key: String) {
        TrackingId("mparticleID"),
        PersonaId("mp_personaID")
    }

    /**
     * Holds fallback values rather than keys, hence the field name value instead of key.
     */
    enum class DefaultValue(val value: String) {
        NotAvailable("N/A"),
        Unknown("unknown")
    }
}
