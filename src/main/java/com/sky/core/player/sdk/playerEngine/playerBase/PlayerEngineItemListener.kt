/*
 * Declares the callbacks through which a player engine item reports playback events: state,
 * errors, seeks, position, duration, tracks, bitrate, metadata and thumbnails. These sit on top of
 * the ad callbacks inherited from AdListener. Every member has a default body, so an implementer
 * overrides only what it needs. The one query, shouldSkipWatchedAdBreaks, answers false unless
 * overridden.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.exception.PlayerWarning
import com.sky.core.player.sdk.time.SeekableTimeRange

interface PlayerEngineItemListener : AdListener {
    fun playbackStateChanged(state: PlayerState) {}
    fun playbackHttpError(httpErrorStatus: Int) {}
    fun playbackError(error: PlayerError) {}
    fun playbackWarning(warning: PlayerWarning) {}
    fun playbackSeekStarted(
        seekPositionMainContentInMilliseconds: Long,
        seekPositionInMilliseconds: Long
    ) {

    }

    fun onPositionDiscontinuity(reason:String? = null) {}

    fun playerDidSeek(
        seekPositionInMilliseconds: Long
    ) {

    }

    fun playbackDrmError(error: PlaybackDrmError) {}

    /**
     * currentTimeWithoutSSAinMillis defaults to currentTimeInMillis, so a caller with a single
     * position passes it once and both arguments match.
     */
    fun playbackCurrentTimeChanged(
        currentTimeInMillis: Long,
        currentTimeWithoutSSAinMillis: Long = currentTimeInMillis
    ) {

    }

    /**
     * mainContentSeekableTimeRange falls back to the full seekable range when the caller has no
     * separate main-content range.
     */
    fun playbackDurationChanged(
        seekableTimeRange: SeekableTimeRange,
        mainContentSeekableTimeRange: SeekableTimeRange = seekableTimeRange
    ) {

    }

    fun onTracksChanged(
        audioTracks: List<AudioTrackMetaData>,
        subtitleTracks: List<TextTrackMetaData>
    ) {

    }

    fun playbackBitrateChanged(bitrateBps: Int) {

    }

    fun playbackFrameRateChanged(framesPerSec: Float) {

    }

    /**
     * Unlike the other members this returns a value to the caller, and implementers that do not
     * override it answer false.
     */
    fun shouldSkipWatchedAdBreaks(): Boolean {
        return false
    }

    fun droppedFrames(droppedFrames: Int) {}

    fun onTimedMetaData(commonTimedMetaData: CommonTimedMetaData) { }

    fun onPlayerVolumeChanged(volume: Float) { }

    fun onDeviceHealthEventReceived(deviceHealth: DeviceHealth) {}

    fun playerCdnSwitched(failoverUrl: String, failoverCdn: String, playerError: PlayerError) {}

    fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {}

    fun onNewThumbnailData(thumbnailData: Any) {}
    fun thumbnailCacheIsWarm() {}
    fun streamHasValidThumbnails() {}
    fun onFullScreenChange(isFullScreen: Boolean) {}
    fun liveEdgeDeltaUpdated(delta: Long) {}

    fun onSSAISessionReleased() {}
}
