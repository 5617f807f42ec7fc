package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.ChapterData

/**
 * Contract for Adobe Media Analytics instances.
 */
interface AdobeMediaHeartbeatWrapper {

    /**
     *  Tracks an Adobe Session Start.
     */
    fun trackSessionStart()


    /**
     *  Tracks an Adobe Session End.
     */
    fun trackSessionDidEnd()

    /**
     * Track a playback error event.
     * @param[errorId] The error ID that caused the playback error.
     */
    fun trackPlaybackError(errorId: String)

    /**
     *  Tracks an Adobe Play event.
     */
    fun trackPlay()

    /**
     *  Tracks an Adobe Pause event.
     */
    fun trackPause()

    /**
     *  Tracks the playback position periodically.
     * @param[currentPositions] Value to report as current playhead position in seconds.
     */
    fun trackCurrentPosition(currentPositions: Double)

    /**
     *  Tracks the event when playback completes an Adobe Session.
     */
    fun trackMediaWasViewedToCompletion()

    /**
     * Tracks that the player started the seeking process.
     * @param[time] Time in ms in which the player started seeking.
     */
    fun trackDidStartSeeking(time: Long)

    /**
     * Tracks that the player finished seeking.
     * @param[time] Time in ms at which seeking finished.
     */
    fun trackDidFinishedSeeking(time: Long)

    /**
     * Tracks that the player started buffering.
     */
    fun trackDidStartBuffering()

    /**
     * Tracks that the player finished buffering.
     */
    fun trackDidFinishedBuffering()

    /**
     * Methods used to track the changes of Audio Language.
     * @param[language] Audio language for the media.
     */
    fun trackAudioLanguage(language: String)

    /**
     * Methods used to track the current bitrate along with startup time, frame rate and dropped frames.
     */
    fun trackBitrate(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long)

    /**
     * Methods used to track the start of a chapter in the current media.
     * @param[chapterData] Details of the new chapter.
     */
    fun trackChapterStart(chapterData: ChapterData)

    /**
     * Methods used to track the end of a chapter in the current media.
     * @param[chapterData] Details of the chapter.
     */
    fun trackChapterEnded(chapterData: ChapterData)

    /**
     * Methods used to track a chapter in the current media where skipping/seeking was performed.
     * @param[chapterData] Details of the chapter.
     */
    fun trackChapterSkipped(chapterData: ChapterData)

    /**
     *  Tracks the start of an advert played as part of an advert break.
     * @param[advertData] [AdData] of the playing advert.
     * @param[advertBreakData] [AdBreakData] of the advert break the advert belongs to.
     */
    fun trackAdvertStart(advertData: AdData, advertBreakData: AdBreakData)

    /**
     * Tracks the end of an advert played as part of an advert break.
     * @param[advertData] [AdData] of the playing advert.
     * @param[advertBreakData] [AdBreakData] of the advert break the advert belongs to.
     */
    fun trackAdvertEnded(advertData: AdData, advertBreakData: AdBreakData)

    /**
     * Tracks the start of an advert break.
     *
     * @param[advertBreakData] [AdBreakData] related to the given advert break.
     */
    fun trackAdvertBreakStart(advertBreakData: AdBreakData)

    /**
     * Tracks the end of an advert break.
     *
     * @param[advertBreakData] [AdBreakData] related to the given advert break.
     */
    fun trackAdvertBreakEnded(advertBreakData: AdBreakData)

    /**
     * Tracks a skipped advert.
     *
     * @param[advertData] [AdData] of the skipped advert.
     * @param[advertBreakData] [AdBreakData] of the advert break the advert belongs to.
     */
    fun trackAdvertSkip(advertData: AdData, advertBreakData: AdBreakData)

}
