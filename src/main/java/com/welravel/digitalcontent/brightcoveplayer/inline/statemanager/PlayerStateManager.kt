/*
 * Links an inline Brightcove video view to picture-in-picture handling. Entering PiP hands the
 * current playhead and video parameters to the PipManager. A shared playback-state stream then
 * drives PipState storage, view updates through PlayerViewStateManager and the playback callbacks
 * the caller supplies. An error recorded while in PiP is kept until the player reports it is back
 * in normal mode, where it is shown. onDestroy resets that error and drops the stream
 * subscriptions, so no events reach this instance until subscribeToPipCallBack is called again.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.statemanager

import android.content.Context

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.PlayerViewStateManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.ActivePlayersCounter
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipManager
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.welravel.digitalcontent.brightcoveplayer.core.PipState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isPlayerInPictureInPicture
import com.welravel.digitalcontent.brightcoveplayer.inline.PlaybackComponentType

import io.reactivex.disposables.CompositeDisposable

internal class PlayerStateManager(
    val context: Context,
    private val videoView: BaseVideoView,
    private val pipManager: PipManager
) {

    /**
     * Set true on entering PiP and cleared in closeVideo only when the received params name the
     * ACTIVITY component type; closeVideo stores its current value in PipState.
     */
    private var isStillPlayingInPip = false
    /**
     * Written by onError or updateErrorType, shown when NOT_IN_PIP_MODE arrives, and reset to NONE
     * by onDestroy.
     */
    private var errorType: ErrorType = ErrorType.NONE
    private val compositeDisposable = CompositeDisposable()

    fun enterPictureInPicture(videoParams: VideoParams, retryFunction: () -> Unit) {
        // The position is copied into the params before either PipManager call, because both calls
        // receive these same params.
        videoParams.pipPlayParams.playHeadPosition = videoView.currentPositionLong
        pipManager.handleEnteredPictureInPicture(retryFunction, videoParams)
        pipManager.enterPictureInPicture(context, videoParams)
        isStillPlayingInPip = true
    }

    fun isPipAvailableOnDevice(): Boolean =
        pipManager.isInPictureInPictureAvailable(context)

    fun onDestroy() {
        errorType = ErrorType.NONE
        compositeDisposable.clear()
    }

    /**
     * Errors are recorded and the PiP controls updated only while this context is in PiP;
     * otherwise the call does nothing.
     */
    fun onError(errorType: ErrorType, videoParams: VideoParams) {
        if (context.isPlayerInPictureInPicture()) {
            updateErrorType(errorType)
            pipManager.updatePictureInPictureControls(false, true, videoParams)
        }
    }

    fun subscribeToPipCallBack(
        currentPlaybackComponentType: PlaybackComponentType,
        videoParams: VideoParams,
        playerViewManager: PlayerViewStateManager,
        videoCompleted: () -> Unit,
        startPlayback: (VideoParams) -> Unit,
        stopPlayback: (VideoParams) -> Unit
    ) {

        // Each call adds another subscription to the composite, so calling it twice handles every
        // event twice until onDestroy clears them.
        compositeDisposable.add(
            PlaybackStateSubscription.subject
                .subscribe {
                    val playbackState = it.playbackState

                    Logger.info(TAG, "Received player state change: $playbackState")

                    // Branches are tested in order and the first match wins; states not listed
                    // here are ignored.
                    when {
                        playbackState == PlaybackState.IN_PIP_MODE -> {

                            val pipVideoReferenceId = it.videoParams.pipPlayParams.videoReferenceId
                            val areEqualVideoReference =
                                videoParams.authParams.videoReferenceId == pipVideoReferenceId

                            // Stores the PiP video's id with whether it matches this player's
                            // video; for example, this player "A" and PiP video "B" store ("B",
                            // false).
                            PipState.storePipState(pipVideoReferenceId, areEqualVideoReference)

                            // The entered-PiP view is shown only when this context is not itself
                            // the one in PiP.
                            if (!context.isPlayerInPictureInPicture()) {
                                playerViewManager.showEnteredPip()
                            }
                        }
                        shouldCloseVideo(playbackState) -> closeVideo(
                            videoParams,
                            it.videoParams.pipPlayParams,
                            startPlayback,
                            playerViewManager
                        )
                        playbackState == PlaybackState.NOT_IN_PIP_MODE -> {
                            if (errorType != ErrorType.NONE) {
                                playerViewManager.showError(errorType, false)
                            }
                        }
                        playbackState == PlaybackState.MAXIMIZED_PRESSED -> {
                            // Maximized goes to a non-Pip mode, so set Pip State to false if coming from Maximized state button press (false)
                            PipState.storePipState(videoParams.authParams.videoReferenceId, false)

                            // The view switches only when the maximize came from a different
                            // component type than this player's.
                            if (currentPlaybackComponentType != it.videoParams.pipPlayParams.pipPlaybackComponentType) {
                                playerViewManager.showEnteredPip()
                            }
                        }
                        playbackState == PlaybackState.VIDEO_COMPLETED -> {
                            videoCompleted()
                        }
                        playbackState == PlaybackState.VIDEO_STARTED -> {
                            stopExistingVideoIfNewVideoStarted(it, videoParams, stopPlayback)
                        }
                    }
                }
        )
    }

    /**
     * When another video announces it has started, this player stops its own video; if its
     * activity is in PiP, it first records PiP as false and finishes that activity. An event with
     * the same reference id changes nothing.
     */
    private fun stopExistingVideoIfNewVideoStarted(
        it: PlaybackStateChange,
        videoParams: VideoParams,
        stopPlayback: (videoParams: VideoParams) -> Unit
    ) {
        val newVideoReferenceId = it.videoParams.authParams.videoReferenceId
        if (videoParams.authParams.videoReferenceId != newVideoReferenceId) {
            if (context.getUnwrappedContextActivity()
                    .isInPictureInPictureMode
            ) {
                PipState.storePipState(videoParams.authParams.videoReferenceId, false)
                context.getUnwrappedContextActivity().finish()
            }
            stopPlayback.invoke(videoParams)
        }
    }

    private fun closeVideo(
        videoParams: VideoParams,
        updatedPipPlayParams: PipPlayParams,
        startPlayback: (videoParams: VideoParams) -> Unit,
        playerViewManager: PlayerViewStateManager
    ) {
        // The flag is cleared on the old pipPlayParams object, which is then replaced; the
        // received object's own flag is kept as it came.
        videoParams.pipPlayParams.shouldStartInPip = false
        videoParams.pipPlayParams = updatedPipPlayParams

        if (videoParams.pipPlayParams.pipPlaybackComponentType == PlaybackComponentType.ACTIVITY) {
            isStillPlayingInPip = false
        }

        PipState.storePipState(videoParams.authParams.videoReferenceId, isStillPlayingInPip)

        val isCurrentVideo = videoParams.authParams.videoReferenceId == updatedPipPlayParams.videoReferenceId

        // NONE restarts playback only when this is the video that was in PiP, more than one player
        // is active and the context is not the player activity. For example, two inline players
        // are active and the one in PiP closes: the matching one restarts. A null error leaves
        // playback as it is, and any other error is shown.
        when (updatedPipPlayParams.error) {
            ErrorType.NONE -> {
                if (
                    isCurrentVideo &&
                    ActivePlayersCounter.listOfActivePlayers.size > 1 &&
                    !context.isPlayerActivity()
                ) {
                    startPlayback.invoke(videoParams)
                }
            }
            null -> {
                // Video playback can be unaltered (not error) on Close Video - in normal mode maximising the video after minimising
            }
            else -> {
                playerViewManager.showError(updatedPipPlayParams.error, false)
            }
        }

        // Exit handling runs after every branch above, including the null case.
        pipManager.handleExitPictureInPicture()
    }

    /**
     * Close, PiP-close and minimize presses all go through the close path.
     */
    private fun shouldCloseVideo(playbackState: PlaybackState) =
        when (playbackState) {
            PlaybackState.CLOSE_BUTTON_PRESSED,
            PlaybackState.PIP_CLOSE_BUTTON_PRESSED,
            PlaybackState.MINIMIZED_PRESSED -> true
            else -> false
        }

    /**
     * Stores the error without the in-PiP check that onError applies.
     */
    fun updateErrorType(errorType: ErrorType) {
        this.errorType = errorType
    }

    private companion object {
        /**
         * Falls back to an empty tag if the class has no simple name.
         */
        val TAG = PlayerStateManager::class.simpleName.orEmpty()
    }
}
