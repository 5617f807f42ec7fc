/*
 * Turns player and UI events into PlaybackStateChange messages and pushes them onto the shared
 * PlaybackStateSubscription subject, mostly with one fixed PlaybackState per method.
 * Picture-in-picture takes its state from Utils.determinePipState, and errors are sent as
 * ErrorEvent so the Event travels along. Each call emits synchronously on the caller's thread to
 * whatever subscribers are attached at that moment, and nothing is stored for later.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.statemanager

import androidx.lifecycle.Lifecycle

import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.utils.Utils

object PlayerStateChangeUtils {

    fun onCloseButtonPressed(videoParams: VideoParams) {
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                PlaybackState.CLOSE_BUTTON_PRESSED,
                videoParams
            )
        )
    }

    /**
     * Emitted as the ErrorEvent subclass with state ERROR, so subscribers must check the type to
     * read the Event.
     */
    fun onErrorReceived(videoParams: VideoParams, errorEvent: Event) {
        PlaybackStateSubscription.subject.onNext(
            ErrorEvent(errorEvent, PlaybackState.ERROR, videoParams)
        )
    }

    fun onMinimizedPressed(videoParams: VideoParams) {
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                PlaybackState.MINIMIZED_PRESSED,
                videoParams
            )
        )
    }

    fun onPictureInPictureStateChanged(
        lifecycle: Lifecycle?, isInPictureInPictureMode: Boolean,
        videoParams: VideoParams
    ) {
        // Lifecycle may be null, and how it and the mode flag map to a state is decided entirely
        // inside Utils.determinePipState.
        val pipState = Utils.determinePipState(lifecycle, isInPictureInPictureMode)
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                pipState,
                videoParams
            )
        )
    }

    fun onShareButtonPressed(videoParams: VideoParams) {
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                PlaybackState.SHARE_BUTTON_PRESSED,
                videoParams
            )
        )
    }

    fun onVideoEnded(videoParams: VideoParams) {
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                PlaybackState.VIDEO_COMPLETED,
                videoParams
            )
        )
    }

    fun onVideoStarted(videoParams: VideoParams) {
        PlaybackStateSubscription.subject.onNext(
            PlaybackStateChange(
                PlaybackState.VIDEO_STARTED,
                videoParams
            )
        )
    }
}
