package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.exception.PlayerHttpError
import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.time.SeekableTimeRange

/**
 * Receives the events of a playback session, its ads' events among them. Every member does nothing unless
 * overridden.
 */
interface SessionEventListener : AdListener {
    fun sessionStatusChanged(status: SessionStatus) {}

    fun ovpError(error: OvpException) {}

    fun playbackError(error: PlayerError) {}

    fun playbackDrmError(error: PlaybackDrmError) {}

    fun playbackHttpError(httpErrorStatus: Int) {}

    fun droppedFramesChanged(droppedFrames: Int) {}

    fun onPinRequired(sessionItem: SessionItem, info: PinRequiredInfo, callback: PinResponseCompletable) {}

    fun playbackBitrateChanged(bitrateBps: Int) {}

    fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {}

    fun playbackDurationChanged(seekableTimeRange: SeekableTimeRange) {}

    fun playbackSeekStarted(seekPositionInMilliseconds: Long) {}

    fun playerDidSeek() {}

    fun onLivePrerollCompleted() {}

    fun onPlayoutDataReceived(playoutResponse: PlayoutResponse) {}

    fun onNonLinearAdAvailable(nonLinearAdData: NonLinearAdData) {}

    /** The views ad addons draw over; null leaves the session's empty set. */
    fun provideAdvertisingViews(): AdvertisingViews? = null

    fun onEventBoundary(eventId: String?, containsMandatoryPinEvents: Boolean) {}

    fun onEndOfEventMarker(markerPositionInMillis: Long) {}

    fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {}

    fun onTracksChanged(audioTracks: List<AudioTrackMetaData>, subtitleTracks: List<TextTrackMetaData>) {}

    fun onAvailableThumbnails() {}

    /** The OVP answered the session item's playout request (with or without a PIN entered). */
    fun onPinSuccessEvent(sessionItem: SessionItem) {}

    /**
     * Hands a session error to the member for its kind. An HTTP error passes its status code, or
     * -1 where the formatted code holds no number.
     */
    fun onError(error: SessionError) {
        when (error) {
            is PlayerError -> playbackError(error)
            is PlayerHttpError -> playbackHttpError(error.formattedCodeError.filter { it.isDigit() }.toIntOrNull() ?: -1)
            is PlaybackDrmError -> playbackDrmError(error)
            is OvpException -> ovpError(error)
        }
    }
}
