package com.sky.core.player.sdk.playerEngine.playerBase

import android.graphics.Bitmap
import android.view.View
import androidx.annotation.MainThread
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import com.sky.core.player.sdk.subtitles.SubtitleAppearance

/**
 * Interface to a player & view pair.
 */
@MainThread
interface PlayerEngineItem {
    /**
     * Returns the player view, if any.
     */
    fun getPlayerView(): View? = null
    fun enableSubtitles(appearance: SubtitleAppearance? = null)
    fun selectSubtitle(subtitleId: Int)
    fun setSubtitleAppearance(appearance: SubtitleAppearance?)
    fun disableSubtitles()

    fun selectAudio(audioId: Int)

    /**
     * Returns videoSize as the first value being the video width and the second the video height.
     */
    val videoSize: Pair<Int, Int>
        get() {
            // By default the size reads 0 x 0 until an implementation reports a real size.
            return Pair(0, 0)
        }

    /**
     * Because we support SSAI, the val [currentPositionInMilliseconds] returns the playback currentPositionInMilliseconds(timeline) and not the main content playhead.
     * (Main content playhead = playbackPositionInMilliseconds*)
     */
    val currentPositionInMilliseconds: Long

    /**
     * By default every item counts as valid.
     */
    fun isValid(): Boolean = true

    /**
     * By default no item is treated as inactive.
     */
    fun isInactive(): Boolean = false

    fun loadParams(
        params: PlayoutResponse,
        adBreakData: List<AdBreakData>,
        expectedId3Tags: List<String>?,
        prefetchedItem: PrefetchedItem? = null
    )

    fun start(options: SessionOptions)
    fun clear()
    fun disposeView()
    /**
     * Default has no thumbnails and returns null for every position.
     */
    suspend fun getThumbnailFor(position: Long) = null as Bitmap?
    fun onAdBreakStarted(adBreak: AdBreakData) {}
    fun onAdBreakEnded(adBreak: AdBreakData) {}

    /**
     * Called when ad break data for a live SSAI stream is received.
     */
    fun onLiveSsaiAdBreakDataReceived(adBreaks: List<AdBreakData>) {}
    /**
     * Default does nothing, as do the ad break callbacks above.
     */
    fun resetAdBreakData() {}

    /** Lets go of what the item holds for ad breaks at the session's end; by default there is nothing. */
    fun disposeAdBreakAware() {}

    /** Told once the thumbnails of the stream are cached; by default nothing waits for them. */
    fun thumbnailCacheIsWarm() {}

    /** Skips the (watched) ad break that starts at [startTime]; by default the item knows no ad breaks. */
    fun skipAdBreak(startTime: Long) {}

    fun play()
    fun pause()

    /**
     * Stops the player without destroying the view (for later re-use)
     * For an eventual destruction use [disposeView]
     */
    fun stop()

    /**
     * Seeks the playback position given in milliseconds from the beginning of the playback.
     * For main content and embedded asset, it will seek directly to that point inside the main asset.
     * For seek up to midrolls, it will start the playback there too (and set the currentAssetIndex correspondingly).
     * For seek after midrolls, it will remove the ad breaks, so that the new manifest contains ad break only up to the seek
     * position and seek to that point inside the manifest.
     * Positions are given in the "main content playhead" coordinates.
     */
    fun seek(mainContentPositionInMillis: Long, exact: Boolean = false)
    /**
     * The position is passed straight to seek, so it is read as main content playhead coordinates
     * unless overridden.
     */
    fun playerSeek(positionInMilliseconds: Long, exact: Boolean) {
        seek(positionInMilliseconds, exact = exact)
    }

    //seeks to the start of the timeline
    fun seekToPlaybackStart()

    /**
     * Updates the internal player's seek queue
     * @param seekQueue list of positions (Long) and flag if seek needs to be accurate
     */
    fun updateSeekQueueAndSeek(seekQueue: List<Pair<Long, Boolean>>)

    /**
     * Sets the maximum video bitrate that can be used for playback.
     *
     * @param maxBitrateBps The maximum video bitrate that can be used for playback.
     * If set to null, there is no limit to the maximum bitrate.
     * @param clearBuffer Indicates whether the buffer should be cleared when applying the new limit.
     */
    fun setMaximumBitrate(maxBitrateBps: Long?, clearBuffer: Boolean)

    fun resume()

    var volume: Float

    /**
     * With no argument this mutes, and mute(false) unmutes.
     */
    fun mute(on: Boolean = true)

    fun moveSubtitleVertically(verticalPositionOffsetInPixels: Int)

    fun addListener(listener: PlayerEngineItemListener)
    fun removeListener(listener: PlayerEngineItemListener)

    /**
     * Makes the player view visible over the main player view.
     * Use [hideDebugVideoView] to return to previous state
     */
    fun showDebugVideoView()

    fun hideDebugVideoView()

    /**
     * Default applies no adjustment. The constant below is 60_000 ms, one minute.
     */
    val liveSeekableStartAdjustment: Long get() = 0

    companion object {
        // Adjustment in milliseconds applied to the start of the seekable window of live assets.
        internal const val LIVE_SEEKABLE_START_ADJUSTMENT: Long = 60_000L
    }
}
