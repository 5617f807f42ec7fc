/*
 * Groups the string keys used in Adobe media metadata dictionaries into nested enums by subject,
 * each constant carrying its text in key. The outer class holds nothing else; callers read
 * constants such as VideoInfo.VideoLanguage.key when filling maps. The key texts differ in case
 * and prefix style, so a key must be taken from its constant, not rebuilt from the constant name.
 */
package com.sky.core.player.sdk.addon.adobe

/**
 * Encapsulated keys required to pass to Adobe Mediametrics.
 */

class AdobeMediaMetadataKey {
    enum class Advert(val key: String) {
        Advertiser("a.media.ad.advertiser"),
        AdvertPlayerName("a.media.ad.playerName"),
        CreativeId("a.media.ad.creative"),
        CreativeName("a.media.ad.creativeName"),
        /**
         * Same key text as VideoInfo.DMP, so both constants address the same entry if used in one
         * dictionary.
         */
        DMP("opt.dmp"),
    }

    enum class AppInfo(val key: String) {
        Name("appName"),
        Version("appVersion"),
        Platform("platform"),
    }

    enum class PlaybackInfo(val key: String) {
        Playhead("playhead"),
    }

    enum class PlayerInfo(val key: String) {
        PlayerName("playerName"),
        PlayerVersion("playerVersion"),
    }

    enum class User(val key: String) {
        TrackingID("trackingid"),
        PersonaId("personaid"),
    }

    enum class VideoDate(val key: String) {
        Date("videodate"),
        Day("videoday"),
        Hour("videohour"),
        Minute("videominute"),
        TimeZone("videoTimeZone"),
    }

    enum class VideoInfo(val key: String) {
        Gtm("videogtm"),
        SportCategory("videoSport"),
        SportLeague("videoLeague"),
        Network("videoNetwork"),
        Program("videoProgram"),
        SeasonNumber("videoSeason"),
        EpisodeNumber("videoEpisode"),
        EpisodeTitle("videoEpisodeTitle"),
        Status("videostatus"),
        StreamSubType("subtype"),
        Genre("genre"),
        Language("language"),
        /**
         * Sent by the wrapper's chapter start event when the audio language has changed.
         */
        VideoLanguage("videolanguage"),
        VideoInitiate("videoinitiate"),
        VideoExperience("videoexperience"),
        VideoPlaylist("videoplaylist"),
        VideoItemNumber("videoitemnumber"),
        VideoCuration("videocuration"),
        CoppaApplies("coppa"),
        Channel("channel"),
        Name("name"),
        FirstAirDate("videoFirstAirDate"),
        PublishDate("videoPubDate"),
        StartTime("startTime"),
        StreamType("streamType"),
        MediaId("mediaId"),
        Position("position"),
        Asset("asset"),
        /**
         * Uses the a.media prefix like the Advert keys, unlike most video keys.
         */
        AdobeAssetId("a.media.asset"),
        Length("length"),
        StreamId("streamid"),
        Screen("screen"),
        DMP("opt.dmp"),
        ServiceProfileId("serviceProfileid"),
        MvtOptimizely("mvtOptimizely"),
    }
}
