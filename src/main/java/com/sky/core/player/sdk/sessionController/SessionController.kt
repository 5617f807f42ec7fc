package com.sky.core.player.sdk.sessionController

import android.graphics.Bitmap
import androidx.annotation.FloatRange
import androidx.annotation.UiThread
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.sdk.log.VideoStartupTimeDataItem
import com.sky.core.player.sdk.ui.UiMode
import java.util.Date

/**
 * Public playback control surface for a running session.
 */
interface SessionController {
    companion object {
        /**
         * Default amount of time for [seekForward] & [seekBack]
         */
        const val DEFAULT_FAST_FORWARD_REWIND_AMOUNT: Long = 15_000
    }

    /**
     * Pause the stream.
     */
    fun pause()

    /**
     * Resume playback.
     */
    fun resume()

    /**
     * @param on - Whether to mute the player. Defaults to true if omitted.
     */
    fun mute(on: Boolean = true)

    /**
     * Play the stream.
     */
    fun play()

    /**
     * @param [amountInMilliseconds] - Amount of milliseconds to seek forward by.
     * @param exact - Whether an exact seek should be used even if it means potentially buffering for a significant amount of time.
     * @param [onEnforcedAds] - Override the ad behaviour for the seek. Use if the default enforced ad strategy does not fit your use case.
     */
    fun seekForward(amountInMilliseconds: Long = DEFAULT_FAST_FORWARD_REWIND_AMOUNT, exact : Boolean = false, onEnforcedAds: ((List<AdBreakData>) -> Unit)? = null)

    /**
     * @param [amountInMilliseconds] - Amount of milliseconds to seek back by.
     * @param exact - Whether an exact seek should be used even if it means potentially buffering for a significant amount of time.
     * @param [onEnforcedAds] - Override the ad behaviour for the seek. Use if the default enforced ad strategy does not fit your use case.
     */
    fun seekBack(amountInMilliseconds: Long = DEFAULT_FAST_FORWARD_REWIND_AMOUNT, exact : Boolean = false, onEnforcedAds: ((List<AdBreakData>) -> Unit)? = null)

    /**
     * @param [positionInMilliseconds] - A position in the stream to seek to.
     * @param exact - Whether an exact seek should be used even if it means potentially buffering for a significant amount of time.
     */
    fun seek(positionInMilliseconds: Long, exact : Boolean = false, onEnforcedAds: ((List<AdBreakData>) -> Unit)? = null)

    /**
     * Seek to as close as possible to [date] (which must be in the set DVR window).
     */
    fun seekTo(date: Date)

    /**
     * Seek to the live position, requested as position -1.
     */
    fun seekToLive() {
        // -1 is the live-position sentinel that seek implementations must recognise. Implementers
        // inherit this default unless they override it.
        seek(-1L)
    }

    /**
     * Select an audio track from the list of available tracks.
     *
     * @param [audioId] The id of the audio track to select.
     */
    fun selectAudio(audioId: Int)

    /**
     * Show a set of subtitles from the available list.
     *
     * @param [subtitleId] the subtitle id to be shown
     */
    fun selectSubtitle(subtitleId: Int)

    /**
     * Disable displaying subtitles on the player until another one is selected
     */
    fun disableSubtitles()

    /**
     * Move subtitles vertically by a given amount of pixels
     * @param [verticalPositionOffsetInPixels] Move the subtitles above or below the centered position by this amount in pixels
     */
    fun moveSubtitleVertically(verticalPositionOffsetInPixels: Int)

    /**
     * Seek to the start of the playback.
     */
    fun seekToPlaybackStart()

    /**
     * Registers a listener for advert events.
     */
    fun addAdvertEventListener(listener : AdListener)

    /**
     * Unregisters a listener for advert events.
     */
    fun removeAdvertEventListener(listener : AdListener)

    /**
     * Clears the session event listener.
     */
    fun removeSessionEventListener()

    /**
     * Shows a debug video view.
     */
    fun showDebugVideoView()

    /**
     * Hides the debug video view.
     */
    fun hideDebugVideoView()

    /**
     * Signal to the SDK UI that it should render the components appropriate for the [uiMode].
     *
     * @param [uiMode] - The UI mode currently displayed.
     */
    fun onUiModeChanged(uiMode: UiMode)

    /**
     * Controls whether the player is currently presenting Picture-in-Picture content.
     *
     * @param isPip - whether PiP mode is currently displayed
     */
    fun onPipChange(isPip: Boolean)

    /**
     * Thumbnail for a stream position, delivered through the callback.
     */
    fun getThumbnailFor(position: Long, completionBlock : (bitmap : Bitmap?) -> Unit)

    /**
     * Enables SessionController to wait for user input, e.g. while showing a blocking modal view.
     * Call [endWaitingForUserInput] when the blocking condition is finished.
     */
    fun startWaitingForUserInput()

    /**
     * Pairs with startWaitingForUserInput and ends the blocking condition.
     */
    fun endWaitingForUserInput()

    /**
     * Update the [AssetMetadata] programmatically after Session has been created
     *
     * @param [assetMetadata] the Metadata
     */
    fun updateAssetMetadata(assetMetadata: AssetMetadata?)

    /**
     * Whether playback is close to the live edge.
     */
    fun isNearLiveEdge(): Boolean

    /**
     * Position in milliseconds, read on the UI thread.
     */
    @UiThread
    fun getCurrentPosition(): Long

    /**
     * Only the getter is UiThread-bound; values set must lie in 0.0 to 1.0.
     */
    @UiThread
    fun getVolume(): Float
    fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float)

    /**
     * Captured values for Video Startup Time metric.
     */
    fun getVSTTotals(): List<VideoStartupTimeDataItem>
    /**
     * Null when no VST log text is available.
     */
    fun getVSTLogs(): String?

    /**
     * The video's width and height in pixels.
     */
    @UiThread
    fun getVideoDimensions(): Pair<Int, Int>
}
