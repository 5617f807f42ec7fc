/*
 * Declares a mutable metadata holder for one playback session: callers fill in its properties,
 * then ask it for a flat video dictionary, a milestone dictionary for a playhead position, and ad
 * and ad-break descriptors. The companion holds date and time patterns plus fixed values shared by
 * implementations.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.playout.CommonPlaybackType

interface MParticleAnalyticsProvider {
    companion object {
        /**
         * Date and time patterns in the usual Java formatter syntax: full weekday name,
         * month/day/four-digit year, 24-hour hour and two-digit minute.
         */
        const val DAY_OF_THE_WEEK = "EEEE"
        const val DATE_FORMAT = "MM/dd/yyyy"
        const val HOUR = "HH"
        const val MINUTE = "mm"
        const val AD_POD_BREAK_LOCATION = "midroll"
        const val CONTENT_TYPE_VIDEO = "Video"
        /**
         * Negative placeholder duration, distinct from any real length.
         */
        const val DEFAULT_VIDEO_DURATION = -1L
        const val MEDIA_CONTENT_COMPLETE_LIMIT = 95
    }

    var subType: String
    var appName: String
    var appVersion: String
    var platform: String

    var personaID: String
    var videoExperience: String
    var playerName: String
    var playerVersion: String
    var videoCuration: String
    var seasonFinale: Boolean?
    var streamId: String
    var videoPlaylist: String

    /**
     * Nullable, unlike most text fields here, so implementations must handle a missing name.
     */
    var name: String?
    var episodeNumber: Int?
    var videoSeason: Int?
    var videoSeasonName: String
    var videoInitiate: String
    var mediaId: String?
    var duration: Long?
    var episodeName: String
    var mparticleID: String?
    var genre: String
    var firstAirDate: String
    var channel: String

    var videoLeague: String
    var videoProgram: String
    var videoGTM: String
    var videoItemNumber: Int?
    var videoSport: String
    var videoNetwork: String
    var videoMinute: String
    var videoDigitalDate: String
    var videoHour: String
    var videoTimeZone: String
    var videoDay: String
    var videoDate: String
    var mpStreamType: MPStreamType?
    var asset: String
    var contentType: ContentType?
    var streamType: StreamType?
    var bookmark: Long?
    var mvtOptimizely: String
    var playbackType: CommonPlaybackType
    var contentTitle: String

    fun buildVideoDictionary(): Map<String, String>

    /**
     * The result depends on the playhead passed in, so the map is rebuilt for each milestone
     * rather than cached with the video dictionary.
     */
    fun buildMilestoneDictionary(playhead: Long): Map<String, String>

    /**
     * With no ad given, the implementation still has to return an AdInfo.
     */
    fun buildAdInfo(ad: AdData? = null): MParticleKeys.AdInfo

    /**
     * The pair carries typed break data together with an extra string map of attributes for the
     * same break.
     */
    fun buildAdBreakInfo(adBreak: AdBreakData? = null): Pair<MParticleKeys.AdBreakInfo, Map<String, String>>
}
