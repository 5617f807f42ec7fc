/*
 * Embeds a Brightcove ExoPlayer video view in a FrameLayout and connects it to error and progress
 * screens, picture-in-picture, IMA ads, captions and the Conviva, Adobe, Firebase and Brightcove
 * analytics reporters. init must run first: it registers the back callback, the connectivity
 * checker, the host VideoPlayerState and a lifecycle observer. startPlayback then records the
 * params, opens analytics sessions, builds the controls, registers one wildcard event listener,
 * and requests the video through an RxJava subscription. That request either continues the video
 * already loaded or fetches it through token, manifest and catalog repositories. Every player
 * event passes through VideoViewCallbacks into forwardPlayerEvent, while stopPlayback (also run on
 * detach) tears everything down and resets state so the next start begins fresh.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.BrightcoveSurfaceView
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds
import com.welravel.digitalcontent.brightcoveplayer.BrightcoveManager
import com.welravel.digitalcontent.brightcoveplayer.PlayerViewStateManager
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.ErrorBuilder
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory.ConvivaAnalyticsSingleton
import com.welravel.digitalcontent.brightcoveplayer.analytics.factory.VideoAnalyticsFactoryInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.factory.VideoAnalyticsSingleton
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.ActivePlayersCounter
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeMediaTrackerReference
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.EmptyAdobeParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.firebase.NoOpVideoAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControls
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PiPStateHandler
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipManager
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.conviva.ConvivaMetricesReporter
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.welravel.digitalcontent.brightcoveplayer.core.PipState
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStageRegistry
import com.welravel.digitalcontent.brightcoveplayer.datamodels.BrightcovePlayerEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType
import com.welravel.digitalcontent.brightcoveplayer.errors.VideoErrorExtractor
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isActivityFinishing
import com.welravel.digitalcontent.brightcoveplayer.extensions.isLiveControls
import com.welravel.digitalcontent.brightcoveplayer.extensions.isPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isPlayerInPictureInPicture
import com.welravel.digitalcontent.brightcoveplayer.inline.factory.VideoFactory
import com.welravel.digitalcontent.brightcoveplayer.inline.factory.VideoFactorySingleton
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.ControlsClickedInterface
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlayerStateChangeUtils
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlayerStateManager
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckNoOp
import com.welravel.digitalcontent.brightcoveplayer.utils.PlayerIdlingResources
import com.welravel.digitalcontent.brightcoveplayer.utils.Utils
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoCatalogInterface
import com.welravel.digitalcontent.playertoken.factory.VideoTokenFactoryInterface
import com.welravel.digitalcontent.playertoken.factory.VideoTokenFactorySingleton
import com.welravel.digitalcontent.videomanifest.factory.ManifestFactorySingleton
import com.welravel.digitalcontent.videomanifest.factory.VideoManifestFactoryInterface
import com.conviva.sdk.ConvivaSdkConstants
import com.google.ads.interactivemedia.v3.api.AdError

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * JvmOverloads produces the (Context) and (Context, AttributeSet) constructors so the view can be
 * inflated from XML. ControlsClickedInterface routes the control buttons back into this view, and
 * BrightcoveVideoPlayerInterface is the surface the host drives through init, startPlayback and
 * stopPlayback.
 */
class SkyBrightcoveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ControlsClickedInterface, BrightcoveVideoPlayerInterface {

    /**
     * With attachToRoot set to true, LayoutInflater returns the root, so parentView is this
     * FrameLayout itself. Setting importantForAccessibility on it therefore affects the whole
     * player subtree.
     */
    private val parentView: View =
        LayoutInflater
            .from(context)
            .inflate(AppResourceIds.layout.sky_brightcove_player_inline, this, true)
    /**
     * Kotlin runs property initializers in declaration order, so this lookup has to come after the
     * inflation above.
     */
    private val videoView: BrightcoveExoPlayerVideoView =
        parentView.findViewById(AppResourceIds.id.brightcove_video_view)
    /**
     * Receives the error headline, error message, error container, retry button, progress bar,
     * play button, video view, PiP message and image overlay. Every visible state change in this
     * class goes through it, such as showError, showProgressBar, showVideoPlayer, showEnteredPip
     * and hideVideoUi.
     */
    private val playerViewManager = PlayerViewStateManager(
        parentView.findViewById(AppResourceIds.id.brightcove_video_error_headline),
        parentView.findViewById(AppResourceIds.id.brightcove_video_error_message),
        parentView.findViewById(AppResourceIds.id.error_layout_container),
        parentView.findViewById(AppResourceIds.id.brightcove_retry_button),
        parentView.findViewById(AppResourceIds.id.brightcove_progress_bar),
        parentView.findViewById(AppResourceIds.id.play),
        videoView,
        parentView.findViewById(AppResourceIds.id.brightcove_pip_message),
        parentView.findViewById(AppResourceIds.id.imageOverlay)
    )
    /**
     * These factories are read from their singletons once, when the view is constructed, and are
     * not re-read afterwards.
     */
    private val tokenFactory: VideoTokenFactoryInterface = VideoTokenFactorySingleton.factory
    private val manifestFactory: VideoManifestFactoryInterface = ManifestFactorySingleton.factory
    private val videoFactory: VideoFactory = VideoFactorySingleton.factory
    private val analyticsFactory: VideoAnalyticsFactoryInterface =
        VideoAnalyticsSingleton.factory
    /**
     * Stays a no-op until startPlayback swaps in the factory's implementation based on the
     * Firebase flag. Any reporting done before the first start therefore goes nowhere.
     */
    private var videoAnalytics: VideoAnalyticsInterface =
        NoOpVideoAnalytics()
    private val videoPlaybackAnalytics: VideoPlaybackAnalytics =
        analyticsFactory.getVideoPlaybackAnalytics()

    /**
     * Records which stage playback has reached (before, during or end of content, or error).
     * stopPlayback reports the stage and resets it, and ErrorBuilder and the Conviva reporter also
     * read it.
     */
    private val videoStageRegistry: VideoStageRegistry = VideoStageRegistry()
    /**
     * init replaces this with an extractor built around the real connectivity checker.
     */
    private var videoErrorUtils: VideoErrorExtractor =
        VideoErrorExtractor()
    /**
     * A no-op until init obtains the real checker. Both retryFunction and onErrorReceived branch
     * on isConnected.
     */
    private var connectivityChecker: ConnectionCheckInterface =
        ConnectionCheckNoOp()
    /**
     * Shows and hides the buffering icon through the same playerViewManager. Its isStopped flag is
     * checked on didPause.
     */
    private val bufferingManager: BufferingManager = BufferingManager(playerViewManager)

    /**
     * Empty until startPlayback stores the incoming params. startPlayback compares new params
     * against this field to skip repeated starts, which is why stopPlayback and retryFunction
     * reset it to empty to force the next start through.
     */
    private var videoParams: VideoParams = EmptyVideoParams().build()

    /**
     * Holds the last error displayed, with NONE meaning no error. It decides the retry path, is
     * copied into PiP params, and chooses between the error and player screens on maximize.
     */
    private var currentError = ErrorType.NONE

    /**
     * Holds the catalog or continue-video subscription created in requestVideo. stopPlayback
     * clears it, which disposes any in-flight request.
     */
    private val compositeDisposable = CompositeDisposable()
    private var adsManager: GoogleImaAdsManager = GoogleImaAdsManager()
    /**
     * Filled by setCuePoints. On "completed", playback only counts as finished once
     * adsManager.currentAdsIndex has reached this list's size.
     */
    private val adsPositions: MutableList<CuePoint> = ArrayList()
    private val accessibilityUtils = AccessibilityUtils()
    private var adobeParams: AdobeAnalyticsParams = EmptyAdobeParams().build()
    private val brightcoveAnalytics = BrightcoveAnalyticsManager()
    /**
     * Set by the host. If its name is "FRAGMENT", completion seeks back to the start instead of
     * calling stopPlayback.
     */
    var playbackComponent: PlaybackComponentType = PlaybackComponentType.OTHER
    private var pipManager: PipManager =
        videoFactory.getPipManager(baseVideoView = videoView)
    private var captionsManager = videoFactory.getCaptionsManager()
    /**
     * Assigned by init and cleared by stopPlayback. It is used to derive the PiP playback state
     * and is handed to the Conviva session.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Set once by init and never cleared in this class. stopPlayback does nothing while it is
     * false.
     */
    private var isInitialized = false
    /**
     * The position, in the player's long position units, to resume from once
     * "videoDurationChanged" fires. It comes from restored state, from the PiP or fullscreen
     * params, or from the position saved when an error is shown. A value of 0 means do not seek.
     */
    private var playheadPosition: Long = 0L
    /**
     * Ensures the wildcard listener is added only once per view, even across repeated
     * startPlayback calls.
     */
    private var eventsEmitterRegistered = false
    /**
     * True while the progress bar is shown. "didShowMediaControls" re-shows the bar while it is
     * true, and errors and stop clear it.
     */
    private var isBufferingData: Boolean = false
    private var didSetVideo = false
    /**
     * Used as the listener token passed to eventEmitter.off in displayError. stopPlayback sets it
     * back to 0.
     */
    private var errorToken: Int = 0
    private var convivaMetricesReporter: ConvivaMetricesReporter? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Assigned by init. stopPlayback checks isInitialized before using it, but the other callers
     * assume init has already run and would throw if it had not.
     */
    private lateinit var playerState: VideoPlayerState
    private var customControls: CustomControls? = null
    /**
     * Set by the "didPause" and "activityStopped" events. The next "readyToPlay" consumes it and
     * makes the video view visible again.
     */
    private var didPause = false

    /**
     * Set once a video completes. It lets startPlayback run again with equal params, and it makes
     * the next "play" event re-track an Adobe start.
     */
    private var isReplayingVideo = false

    /**
     * Kotlin runs this block after the properties declared above it and before the ones below it.
     * finishInitialization is therefore called on the video view before PlayerStateManager is
     * built around it.
     */
    init {
        videoView.finishInitialization()
    }

    /**
     * Declared after the init block, so it only receives videoView once finishInitialization has
     * run. It handles PiP callbacks, entering PiP, error propagation and teardown for this view.
     */
    private var inlinePipPlayerManager = PlayerStateManager(
        context,
        videoView,
        pipManager
    )

    /**
     * The retry action handed to the PiP manager and the controls. On INVALID_TOKEN or
     * SUBSCRIPTION_REQUIRED with a non-empty reference id, the host is asked to obtain a new
     * token. Otherwise, only when online, PiP controls are set to playing and playback restarts
     * with the saved params. When offline with another error, it does nothing.
     */
    private val retryFunction: () -> Unit = {
        if ((currentError == ErrorType.INVALID_TOKEN || currentError == ErrorType.SUBSCRIPTION_REQUIRED) &&
            videoParams.authParams.videoReferenceId.isNotEmpty()
        ) {
            playerState.onInvalidTokenReceived(videoParams = videoParams)
        } else if (connectivityChecker.isConnected()) {
            val params = videoParams
            pipManager.updatePictureInPictureControls(
                isPlaying = true,
                hasError = false,
                videoParams = videoParams
            )
            // Clearing the field makes this.videoParams differ from params inside startPlayback.
            // Without it, the equality guard would skip the restart.
            videoParams = EmptyVideoParams().build()
            // Keeps the current Video object but empties the view's list before adding it back, so
            // the player is rebuilt with only that video.
            val currentVideo = videoView.currentVideo
            videoView.clear()
            videoView.add(currentVideo)
            startPlayback(params)
        }
    }

    var token: Int = -1

    /**
     * lifecycle is updated on every call, but the setup below runs only on the first call, because
     * isInitialized is never reset.
     */
    override fun init(
        videoParams: VideoParams,
        lifecycle: Lifecycle,
        videoPlayerState: VideoPlayerState
    ) {
        this.lifecycle = lifecycle
        if (!isInitialized) {
            isInitialized = true
            // The callback disables itself before handling the press. onBackPressed then
            // re-dispatches through the same dispatcher, and without this step the call would come
            // straight back into this callback.
            val backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    onBackPressed()
                }
            }
            // Registered on the unwrapped activity's dispatcher and kept so stopPlayback can
            // remove it.
            context.getUnwrappedActivity().onBackPressedDispatcher.addCallback(backCallback)
            onBackPressedCallback = backCallback
            this.playerState = videoPlayerState
            // The checker is built from the application context and bound to the host lifecycle,
            // then passed to the error extractor so error classification can take connectivity
            // into account.
            connectivityChecker = videoFactory.getConnectivityChecker(applicationContext = context.applicationContext)
            connectivityChecker.init(lifecycle)
            videoErrorUtils =
                VideoErrorExtractor(connectivityChecker = connectivityChecker)
            // Both calls tell the host whether this reference id is currently recorded as being in
            // PiP. The second call also hands over this view as the player interface.
            videoPlayerState.onInitialisation(
                PipState.videoViewIsInPip(videoParams.authParams.videoReferenceId)
            )
            videoPlayerState.onInitialisation(
                isInPip = PipState.videoViewIsInPip(videoParams.authParams.videoReferenceId),
                playerInterface = this
            )
            // Registers an observer built on the video view's event emitter with the host
            // lifecycle. No reference to it is kept here.
            SkyVideoViewLifecycleObserver(videoView.eventEmitter).also {
                it.registerLifecycle(lifecycle)
            }
        }
    }

    /**
     * Handle onBackPressed
     *
     * Finish the parent activity if we are in Player activity
     */
    private fun onBackPressed() {
        // The PiP params are captured before the activity is finished or the press is
        // re-dispatched, so the current position, reference id and error survive for
        // PlayerStateChangeUtils. Inside the player activity the activity finishes; elsewhere the
        // press goes on to the next enabled callback, since this one has just disabled itself.
        val unwrappedContextActivity = context.getUnwrappedActivity()
        val pipParams = PipPlayParams(
            playHeadPosition = videoView.currentPositionLong,
            videoReferenceId = videoParams.authParams.videoReferenceId,
            error = currentError
        )
        if (context.isPlayerActivity()) {
            unwrappedContextActivity.finish()
        } else {
            unwrappedContextActivity.onBackPressedDispatcher.onBackPressed()
        }
        PlayerStateChangeUtils.onCloseButtonPressed(
            videoParams = videoParams.copy(
                pipPlayParams = pipParams
            )
        )
    }

    /**
     * PiP position takes priority over fullscreen, and only positive values are used. For example,
     * PiP 0 and fullscreen 12000 gives 12000. If both are 0, playheadPosition keeps its current
     * value, such as one restored from saved state.
     */
    fun setPlayheadPosition() {
        if (videoParams.pipPlayParams.playHeadPosition > 0L) {
            playheadPosition = videoParams.pipPlayParams.playHeadPosition
        } else if (videoParams.fullScreenParams.playHeadPosition > 0L) {
            playheadPosition = videoParams.fullScreenParams.playHeadPosition
        }
    }

    /**
     * Only Bundle state, as written by onSaveInstanceState, is handled. Any other state type is
     * ignored, and super is not called for it. A missing "video_position" key yields 0, which
     * means no seek.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val bundle = state as Bundle?
            playheadPosition = bundle!!.getLong(
                "video_position",
                0L
            )
            super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_SUPER_STATE_KEY))
        }
    }

    /**
     * Wraps the superclass state under BUNDLE_SUPER_STATE_KEY and adds the live position, so the
     * video can resume after recreation through the "videoDurationChanged" handler.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(BUNDLE_SUPER_STATE_KEY, super.onSaveInstanceState())
        bundle.putLong(
            "video_position",
            videoView.currentPositionLong
        )
        return bundle
    }

    /**
     * There are three paths. When override is set, the host handles the click. Inside
     * SkyPlayerActivity, the position is stored as a minimize and the activity finishes. Otherwise
     * the current position is copied into both the fullscreen and PiP params, inline playback is
     * paused and stopped, and the player activity starts with ads disabled in the params it
     * receives.
     */
    override fun onFullScreenClicked(videoParams: VideoParams) {
        val unwrappedContextActivity = context.getUnwrappedContextActivity()
        if (videoParams.customControlsParams.shouldOverrideFullScreenBehaviour) {
            playerState.onFullScreenButtonClicked(videoParams)
        } else {
            videoView.visibility = View.INVISIBLE
            if (unwrappedContextActivity is SkyPlayerActivity) {
                val pipParams = videoParams.pipPlayParams.copy(
                    playHeadPosition = videoView.currentPositionLong,
                    videoReferenceId = videoParams.authParams.videoReferenceId,
                    error = currentError
                )
                PlayerStateChangeUtils.onMinimizedPressed(
                    videoParams = videoParams.copy(pipPlayParams = pipParams)
                )
                unwrappedContextActivity.finish()
            } else {
                val fsParams = videoParams.fullScreenParams.copy(
                    playHeadPosition = videoView.currentPositionLong
                )
                val pipParams = videoParams.pipPlayParams.copy(
                    playHeadPosition = videoView.currentPositionLong
                )
                // Pausing and stopping here, before the new activity starts, prevents the inline
                // and fullscreen players from playing at the same time.
                videoView.pause()
                videoView.stopPlayback()

                BrightcoveManager().startBrightcoveActivityV2(
                    activity = unwrappedContextActivity,
                    videoParams = videoParams.copy(
                        adsParams = videoParams.adsParams.copy(areAdsEnabled = false),
                        pipPlayParams = pipParams,
                        fullScreenParams = fsParams
                    )
                )
            }
        }
    }

    /**
     * Writes launchInFullscreen on the caller's params object itself, so the caller sees the
     * change, and then opens the player activity with those same params.
     */
    override fun onPictureInPictureClicked(videoParams: VideoParams) {
        videoParams.customControlsParams.launchInFullscreen = false
        val unwrappedContextActivity = context.getUnwrappedContextActivity()
        BrightcoveManager().startBrightcoveActivityV2(
            activity = unwrappedContextActivity,
            videoParams = videoParams
        )
    }

    /**
     * When override is set, the host handles the click. Otherwise the position, reference id and
     * error are captured before finish, because the listeners receive them after the activity has
     * started finishing.
     */
    override fun onCloseButtonClicked(videoParams: VideoParams) {
        if (videoParams.customControlsParams.shouldOverrideCloseButtonBehaviour) {
            playerState.onCloseButtonClicked(videoParams)
        } else {
            val pipParams = PipPlayParams(
                playHeadPosition = videoView.currentPositionLong,
                videoReferenceId = videoParams.authParams.videoReferenceId,
                error = currentError
            )
            context.getUnwrappedContextActivity().finish()
            PlayerStateChangeUtils.onCloseButtonPressed(
                videoParams = videoParams.copy(
                    pipPlayParams = pipParams
                )
            )
        }
    }

    /**
     * The order matters here. Listeners are notified with the current position first, then the PiP
     * controls are updated. Only after that is the playback state derived from lifecycle and mode,
     * which may finish the activity or redraw the error or player screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        playbackComponentType: PlaybackComponentType
    ) {
        notifyAboutPipStateChange(
            isInPictureInPictureMode = isInPictureInPictureMode,
            playbackComponentType = playbackComponentType
        )

        enterPipIfNecessary(isInPictureInPictureMode)

        val state = Utils.determinePipState(
            lifecycle = lifecycle,
            isInPictureInPictureMode = isInPictureInPictureMode
        )

        closePipIfNecessary(pipState = state)
        updateErrorScreen(pipState = state)
    }

    /**
     * Does nothing before init. It tells the host only if the activity is not finishing and
     * playerState has been assigned. It also clears the positions and start-in-PiP flag on the
     * current params object, which anyone else holding that object will see, before replacing the
     * field with empty params. It can run more than once: repeated calls repeat the teardown.
     */
    override fun stopPlayback() {
        if (isInitialized) {
            videoView.visibility = View.INVISIBLE
            videoView.clear()

            if (!context.isActivityFinishing() && ::playerState.isInitialized) {
                playerState.onVideoPlaybackStopped(videoParams)
            }
            onBackPressedCallback?.remove()
            isReplayingVideo = false
            onBackPressedCallback = null
            ActivePlayersCounter.remove(hashCodeOfPlayer = this.hashCode())
            // "didStop" is emitted while the emitter is still enabled. The emitter is disabled a
            // few steps later, so listeners still receive this event.
            videoView.eventEmitter.emit("didStop")
            inlinePipPlayerManager.onDestroy()
            videoParams.pipPlayParams.shouldStartInPip = false
            videoParams.fullScreenParams.playHeadPosition = 0L
            videoParams.pipPlayParams.playHeadPosition = 0L
            // The Conviva session is shared. It is only reported stopped when removing this player
            // left ActivePlayersCounter empty.
            if (ActivePlayersCounter.listOfActivePlayers.isEmpty()) {
                convivaMetricesReporter?.reportStopPlayback()
            }

            videoView.stopPlayback()
            // From here on no events reach the wildcard listener. startPlayback re-enables the
            // emitter.
            videoView.eventEmitter.disable()
            videoView.getBrightcoveSurfaceView().visibility = GONE
            videoParams = EmptyVideoParams().build()
            currentError = ErrorType.NONE
            inlinePipPlayerManager.updateErrorType(currentError)
            errorToken = 0
            playheadPosition = 0L
            isBufferingData = false
            didSetVideo = false
            lifecycle = null
            compositeDisposable.clear()

            // Balances the increment made in requestVideo, in the same way as the decrements in
            // the didPlay, error and buffering paths.
            PlayerIdlingResources.decrement()

            // The stage is reported before reset, so the final stage of this session is the one
            // sent.
            videoAnalytics.reportVideoStage(videoStageRegistry.stage)
            videoStageRegistry.reset()
            videoPlaybackAnalytics.trackVideoStopped(adobeParams)
            AdobeMediaTrackerReference.destroyAdobeTracker()

            // playback may be null, in which case the player is not destroyed. Ads and caption
            // listeners are stopped either way.
            videoView.playback?.destroyPlayer()
            adsManager.stop()
            captionsManager.removeEventsListeners(videoView)
        }
    }

    /**
     * On entry, closePipIfOpen is cleared so that a later startPlayback with these params will not
     * close the PiP window. The PiP controls reflect the live playing state, and retryFunction is
     * registered for the PiP retry action.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun enterPipIfNecessary(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            videoParams.pipParams.closePipIfOpen = false
            pipManager.updatePictureInPictureControls(
                isPlaying = videoView.isPlaying,
                hasError = false,
                videoParams = videoParams
            )
            pipManager.handleEnteredPictureInPicture(
                retryFunction = retryFunction,
                videoParams = videoParams
            )
        } else {
            pipManager.handleExitPictureInPicture()
        }
    }

    /**
     * Sends a copy of the params whose PiP data carries the live position, reference id, current
     * error and the component type that triggered the change.
     */
    private fun notifyAboutPipStateChange(
        isInPictureInPictureMode: Boolean,
        playbackComponentType: PlaybackComponentType = PlaybackComponentType.OTHER
    ) {
        val currentPositionLong = videoView.currentPositionLong
        val pipParams = videoParams.pipPlayParams.copy(
            playHeadPosition = currentPositionLong,
            videoReferenceId = videoParams.authParams.videoReferenceId,
            error = currentError,
            pipPlaybackComponentType = playbackComponentType
        )

        PlayerStateChangeUtils.onPictureInPictureStateChanged(
            lifecycle = lifecycle,
            isInPictureInPictureMode = isInPictureInPictureMode,
            videoParams = videoParams.copy(pipPlayParams = pipParams)
        )
    }

    /**
     * Acts only on MAXIMIZED_PRESSED. It restores the full-size error screen (the false flag means
     * not in PiP) when an error is pending, and shows the player otherwise.
     */
    private fun updateErrorScreen(pipState: PlaybackState) {
        if (pipState == PlaybackState.MAXIMIZED_PRESSED) {
            val currentError = this.currentError
            if (currentError != ErrorType.NONE)
                playerViewManager.showError(currentError, false)
            else
                playerViewManager.showVideoPlayer()
        }
    }

    /**
     * Pressing the PiP window's close button ends the hosting activity.
     */
    private fun closePipIfNecessary(pipState: PlaybackState) {
        if (pipState == PlaybackState.PIP_CLOSE_BUTTON_PRESSED) {
            context.getUnwrappedContextActivity().finish()
        }
    }

    /**
     * Skips the start when the params are equal to the current ones, unless a replay is pending.
     * Conviva is started only if ActivePlayersCounter is empty, and that check runs before this
     * player is added at the add call below. As a result, only other players already counted can
     * prevent a new session.
     */
    override fun startPlayback(videoParams: VideoParams) {
        if (this.videoParams != videoParams || isReplayingVideo) {
            isReplayingVideo = false
            this.videoParams = videoParams
            currentError = ErrorType.NONE
            inlinePipPlayerManager.updateErrorType(currentError)
            initConvivaManager(videoParams)
            stopConvivaSessionIfPipOpen()
            PlayerStateChangeUtils.onVideoStarted(videoParams)
            closePipWindowIfNecessary()
            startConvivaSessionIfPossible()

            playerState.onVideoPlaybackStarted(videoParams)

            ActivePlayersCounter.add(hashCodeOfPlayer = this.hashCode())
            brightcoveAnalytics.setupVideoAnalytics(videoView.analytics, videoParams)
            adobeParams = videoParams.ovpAnalytics.adobe
            videoPlaybackAnalytics.trackVideoStart(adobeParams, false)
            videoStageRegistry.onBeforeContent()
            videoAnalytics.reportAssetIdAndPlayerType(videoParams.authParams.videoReferenceId)
            playerViewManager.hideVideoUi()
            videoView.eventEmitter.enable()

            // On completion the host is told first, and videoCompletedEventReceived then zeroes
            // playheadPosition. A "FRAGMENT" component therefore seeks to 0, while others stop.
            // PiP start requests go through requestNewVideoIfInStartedState, and PiP stop requests
            // call stopPlayback.
            inlinePipPlayerManager.subscribeToPipCallBack(
                currentPlaybackComponentType = playbackComponent,
                videoParams = videoParams,
                playerViewManager = playerViewManager,
                videoCompleted = {
                    playerState.onVideoCompleted(videoParams)
                    videoCompletedEventReceived()
                    if (playbackComponent.name != "FRAGMENT") {
                        stopPlayback()
                    } else {
                        videoView.seekTo(playheadPosition)
                    }
                },
                startPlayback = { requestNewVideoIfInStartedState(it) },
                stopPlayback = { stopPlayback() }
            )

            // Chosen here, so setupControls and requestVideo below use the new analytics
            // implementation rather than the no-op.
            videoAnalytics =
                analyticsFactory.getVideoAnalytics(videoParams.ovpAnalytics.firebase.isEnabled)
            setFullscreenButtonIconState(videoParams.customControlsParams.fullScreenIconState)
            setupControls(inlinePipPlayerManager.isPipAvailableOnDevice())

            if (!eventsEmitterRegistered) {
                initEventsToListenTo(videoView)
            }
            // The surface is made visible only after the request is issued. stopPlayback sets it
            // back to GONE.
            requestVideo(videoParams)
            videoView.getBrightcoveSurfaceView().visibility = View.VISIBLE
        }
    }

    /**
     * Loads the video only when the whole process is at least RESUMED and the activity is not
     * finishing. Otherwise it tears playback down completely instead of leaving it pending.
     */
    private fun requestNewVideoIfInStartedState(videoParams: VideoParams) {
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            !context.isActivityFinishing()
        ) {
            requestVideo(videoParams)
        } else {
            stopPlayback()
        }
    }

    /**
     * Requires all three: the params ask to close PiP, some video is in PiP, and no error is
     * pending. It then clears every active player entry and the stored PiP state, and sends a
     * local broadcast.
     */
    private fun closePipWindowIfNecessary() {
        if (videoParams.pipParams.closePipIfOpen && PipState.isAnyVideoInPip() &&
            currentError == ErrorType.NONE
        ) {
            ActivePlayersCounter.listOfActivePlayers.clear()
            PipState.clearState()
            PiPStateHandler().sendLocalBroadcast(context)
        }
    }

    /**
     * The "*" wildcard sends every event type to the VideoViewCallbacks listener. The flag set
     * here keeps later starts from adding a second listener.
     */
    private fun initEventsToListenTo(videoView: BrightcoveExoPlayerVideoView) {
        val eventListener = VideoViewCallbacks(this)
        eventsEmitterRegistered = true
        videoView.eventEmitter.on("*", eventListener)
    }

    /**
     * Stops the Conviva session only when a different video holds PiP. If this reference id is the
     * one in PiP, the session continues.
     */
    private fun stopConvivaSessionIfPipOpen() {
        if (PipState.isAnyVideoInPip() &&
            !PipState.videoViewIsInPip(videoParams.authParams.videoReferenceId)
        ) {
            convivaMetricesReporter?.reportStopPlayback()
        }
    }

    /**
     * Starts a session only when no player is counted as active, so concurrent players share one
     * session.
     */
    private fun startConvivaSessionIfPossible() {
        if (ActivePlayersCounter.listOfActivePlayers.isEmpty()) {
            convivaMetricesReporter?.startPlaybackSession(context, lifecycle, videoParams.ovpAnalytics.convivaParams)
        }
    }

    /**
     * A new reporter is created only when Conviva is enabled. When it is disabled, the field is
     * left as it is, which is null unless an earlier start created a reporter.
     */
    private fun initConvivaManager(videoParams: VideoParams) {
        if (videoParams.ovpAnalytics.convivaParams.shouldEnableConviva) {
            convivaMetricesReporter = ConvivaMetricesReporter(
                ConvivaAnalyticsSingleton.factory.convivaAnalytics, videoView, videoStageRegistry
            )
            convivaMetricesReporter?.init(videoParams = videoParams)
        }
    }

    /**
     * Removing the view from the window runs the full stopPlayback teardown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayback()
    }

    /**
     * If this reference id is recorded as in PiP but this context is not in PiP, the view shows
     * the entered-PiP message and loads nothing. Note that the start-in-PiP branch reads
     * this.videoParams, while ads and analytics use the argument; these can differ when the call
     * comes from the PiP callback.
     */
    private fun requestVideo(videoParams: VideoParams) {
        val videoReferenceId = videoParams.authParams.videoReferenceId
        if (!context.isPlayerInPictureInPicture() &&
            PipState.videoViewIsInPip(videoReferenceId)
        ) {
            playerViewManager.showEnteredPip()
        } else {
            setPlayheadPosition()
            // With shouldStartInPip, the PiP position overrides the one chosen by
            // setPlayheadPosition. The PiP state is stored before entering PiP, and the flag is
            // then cleared so the next request will not enter PiP again.
            if (this.videoParams.pipPlayParams.shouldStartInPip) {
                playheadPosition = videoParams.pipPlayParams.playHeadPosition
                PipState.storePipState(
                    videoReferenceId = this.videoParams.authParams.videoReferenceId,
                    isInPip = true
                )
                inlinePipPlayerManager.enterPictureInPicture(
                    videoParams = this.videoParams,
                    retryFunction = retryFunction
                )
                this.videoParams.pipPlayParams.shouldStartInPip = false
            }
            enableAds(videoParams)
            videoAnalytics.reportAssetIdAndPlayerType(videoParams.authParams.videoReferenceId)
            videoAnalytics.logWebViewVersion()
            // The progress bar is shown and the idling counter incremented before subscribing. The
            // didPlay or error handlers later hide the bar and decrement the counter.
            showOrHideProgressBar(true)
            PlayerIdlingResources.increment()
            compositeDisposable.add(getVideoCatalogSubscription())
        }
    }

    /**
     * The factory builds the custom controls first. The controls setup then binds them to
     * parentView, using this view's params, retryFunction and the device's PiP availability, with
     * this view as the click handler.
     */
    private fun setupControls(isPipAvailable: Boolean) {
        customControls = videoFactory.getCustomControls(
            videoAnalytics,
            videoPlaybackAnalytics,
            captionsManager
        )
        customControls?.let { customControls ->
            videoFactory.getControlsSetup(
                videoAnalytics,
                videoPlaybackAnalytics,
                adsManager,
                captionsManager,
                customControls
            ).also { controlsSetup ->
                controlsSetup.setupControls(
                    videoParentView = parentView,
                    videoParams = videoParams,
                    context = context,
                    retryFunction = retryFunction,
                    isPipAvailableOnDevice = isPipAvailable,
                    controlsClickedInterface = this
                )
            }
        }
    }

    /**
     * IMA ads are initialised only when the params enable them, using the params' ads rules URL.
     */
    private fun enableAds(videoParams: VideoParams) {
        if (videoParams.adsParams.areAdsEnabled) {
            adsManager.initImaAds(
                videoView,
                playerViewManager,
                videoParams.adsParams.adsRulesUrl,
                videoAnalytics
            )
        }
    }

    /**
     * If the loaded video's reference id equals the requested one, that video is continued. When
     * no video is loaded, the comparison is against null, so a new video is requested.
     */
    private fun getVideoCatalogSubscription(): Disposable {
        return if (videoView.currentVideo?.referenceId ==
            videoParams.authParams.videoReferenceId
        ) {
            continueExistingVideo()
        } else {
            requestNewVideo()
        }
    }

    /**
     * Single.create calls VideoViewCallbacks.subscribe as soon as subscribe() runs, so the
     * continue logic executes synchronously here. No success or error consumers are attached.
     */
    private fun continueExistingVideo(): Disposable {
        return Single.create(
            VideoViewCallbacks(
                this
            )
        )
            .subscribe()
    }

    /**
     * The repository arguments are lambdas, so the token and manifest repositories are only
     * created if the retriever asks for them.
     */
    private fun requestNewVideo(): Disposable {
        val observableBrightcove: Catalog = videoFactory.getBrightcoveCatalog(
            videoParams,
            videoView.eventEmitter
        )
        val videoCatalogManager: VideoCatalogInterface = videoFactory.getVideoCatalogManager(
            videoAnalytics,
            observableBrightcove
        )

        val videoRetriever: VideoRetrieverInterface = videoFactory.getVideoRetriever(
            videoCatalogManager = { videoCatalogManager },
            videoTokenRepository = {
                tokenFactory.getVideoTokenRepository(videoAnalytics)
            },
            videoManifestRepository = {
                manifestFactory.getVideoManifestRepository(
                    videoAnalytics
                )
            },
            videoParams = videoParams
        )

        return videoRetriever.getVideoToPlay(videoView.eventEmitter, videoParams)
            .subscribe(
                { video ->
                    if (videoView.currentVideo?.referenceId != video.referenceId) {
                        videoView.clear()
                    }
                    videoView.add(video)
                    if (videoParams.shouldAutoPlayVideo) {
                        videoView.start()
                    }
                },
                { onErrorReceived(it) }
            )
    }

    /**
     * Balances the requestVideo increment. When offline, every failure becomes CONNECTION_ERROR
     * regardless of the throwable. When online, the extracted type is used, or DEFAULT if the
     * extractor returns null.
     */
    private fun onErrorReceived(throwable: Throwable) {
        PlayerIdlingResources.decrement()
        val errorType = when {
            connectivityChecker.isConnected() -> {
                videoErrorUtils.getErrorMessageFromThrowable(
                    throwable
                ) ?: ErrorType.DEFAULT
            }
            else -> ErrorType.CONNECTION_ERROR
        }

        convivaMetricesReporter?.reportError(
            message = ErrorBuilder(videoStageRegistry, throwable).build(),
            severity = ConvivaSdkConstants.ErrorSeverity.FATAL
        )
        displayError(errorType)
    }

    /**
     * Records the error, keeps any positive position so a retry resumes from there, and detaches
     * the listener registered under errorToken. It then notifies the host and shows the error in
     * its PiP or full form. Finally it pauses the player, informs the PiP manager and drops this
     * player from the active count.
     */
    private fun displayError(errorType: ErrorType) {
        bufferingManager.hideBufferingIcon()
        currentError = errorType
        isBufferingData = false

        if (videoView.currentPositionLong > 0) {
            playheadPosition = videoView.currentPositionLong
        }

        videoView.eventEmitter.off("*", this.errorToken)
        playerState.onPlaybackError(videoParams)
        playerViewManager.showError(errorType, context.isPlayerInPictureInPicture())
        videoView.pause()
        inlinePipPlayerManager.onError(currentError, this.videoParams)
        ActivePlayersCounter.remove(hashCodeOfPlayer = this.hashCode())
    }

    /**
     * Every event goes to Conviva first, then to the internal handling below, and finally to the
     * host as a BrightcovePlayerEvent.
     */
    private fun forwardPlayerEvent(event: Event) {
        convivaMetricesReporter?.processEvent(event, videoParams.ovpAnalytics.convivaParams)
        onPlayerEventReceived(event)
        playerState.onPlayerEventReceived(
            brightcovePlayerEvent = BrightcovePlayerEvent(
                event = event
            )
        )
    }

    /**
     * Handle different events
     *
     * @param event - Brightcove event to handle
     */
    private fun onPlayerEventReceived(event: Event) {
        Logger.verbose(TAG, event.toString())

        when (event.type) {
            "didPlay" -> {
                // didPlay is the single point where the progress bar is hidden and the player
                // screen is shown after loading.
                onDidPlayEvent()
            }
            "didPause" -> {
                didPause = true
                // The icon is only hidden when buffering is not stopped and the view is not in
                // PiP.
                if (!bufferingManager.isStopped && !context.isPlayerInPictureInPicture()) {
                    bufferingManager.hideBufferingIcon()
                }
            }
            "readyToPlay" -> {
                // After a pause or activity stop, the view is made visible again. On a fresh load
                // outside PiP it stays invisible until later events show it.
                if (didPause) {
                    didPause = false
                    videoView.visibility = View.VISIBLE
                } else if (!context.isPlayerInPictureInPicture()) {
                    videoView.visibility = View.INVISIBLE
                }
            }
            "didSetVideo" -> {
                didSetVideo = true
            }
            "bufferingStarted" -> {
                // Interrupts TalkBack speech when buffering begins. The idling count and buffering
                // icon change only while the video is actually playing.
                if (accessibilityUtils.isTalkbackOn(context)) {
                    (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                        .interrupt()
                }
                if (videoView.isPlaying) {
                    PlayerIdlingResources.increment()
                    bufferingManager.showBufferingIcon()
                }
            }
            "bufferingCompleted" -> {
                // While ads are enabled and the ad index is below 1, the view stays invisible and
                // the icon and idling count are left unchanged; for example, ads on with index 0
                // keeps the view hidden. Otherwise a playing video is shown, and the icon is
                // hidden.
                when {
                    videoParams.adsParams.areAdsEnabled &&
                        adsManager.currentAdsIndex < 1 -> videoView.visibility = View.INVISIBLE
                    videoView.isPlaying -> videoView.visibility = View.VISIBLE
                }
                if (!(videoParams.adsParams.areAdsEnabled && adsManager.currentAdsIndex < 1) &&
                    videoView.isPlaying
                ) {
                    PlayerIdlingResources.decrement()
                    bufferingManager.hideBufferingIcon()
                }
            }
            "didShowMediaControls" -> {
                // Re-shows the progress bar if loading is still under way when the controls
                // appear. TalkBack focus is enabled only when ads are off.
                if (isBufferingData) {
                    showOrHideProgressBar(true)
                }
                if (!videoParams.adsParams.areAdsEnabled) {
                    accessibilityUtils.enableTalkbackFocusForViews(videoView)
                }
            }
            "setCuePoints" -> {
                setCuePoints(event)
            }
            "error" -> {
                // Errors that carry an IMA AdError return early, leaving the idling count, stage
                // and error screen untouched.
                if (event.properties["error"] is AdError) {
                    return
                }
                PlayerIdlingResources.decrement()
                // A null error type counts as ignorable: only the idling decrement above happens.
                val errorType = videoErrorUtils.extractErrorTypeFromEvent(event)
                if (errorType != null) {
                    bufferingManager.hideBufferingIcon()
                    PlayerStateChangeUtils.onErrorReceived(videoParams, event)
                    videoAnalytics.logInfoAboutVideo(event)
                    displayError(errorType)
                    videoStageRegistry.onError()
                }
            }
            "setVideoStill" -> {
                // The default handling of the video still is cancelled, so the still image is not
                // displayed.
                event.preventDefault()
                event.stopPropagation()
            }
            "videoDurationChanged" -> {
                // Resumes a saved position on non-live streams: it seeks only if the position
                // differs, refreshes the captions button, and starts playback.
                // continueExistingVideoOnSubscribe emits this event manually so a reused video
                // takes the same resume path.
                if (!videoParams.isLiveControls() &&
                    playheadPosition > 0L &&
                    !context.isActivityFinishing()
                ) {
                    if (videoView.currentPositionLong != playheadPosition) {
                        videoView.seekTo(playheadPosition)
                        captionsManager.updateCaptionsButton(
                            videoView,
                            videoParams.customControlsParams
                        )
                    }
                    videoView.start()
                }
            }
            "willChangeVideo" -> {
                videoView.visibility = View.INVISIBLE
            }
            "didFailToPlayAd" -> {
                bufferingManager.hideBufferingIcon()
            }
            "adStarted" -> {
                // An ad is now running, so it is announced, and the loading state (idling count
                // and buffering icon) is ended.
                accessibilityUtils.sendAccessibilityAnnouncement(
                    context = context,
                    textToReadOut = context.getString(
                        AppResourceIds.string.brightcove_advert_playing
                    )
                )
                PlayerIdlingResources.decrement()
                bufferingManager.hideBufferingIcon()
            }
            "play" -> {
                // A replay after completion re-tracks the Adobe start once. Live streams are
                // always moved to the live edge on play.
                if (isReplayingVideo) {
                    isReplayingVideo = false
                    videoPlaybackAnalytics.trackVideoStart(adobeParams, false)
                }
                if (videoParams.isLiveControls()) {
                    videoView.seekToLive()
                }
            }
            "adBreakStarted" -> {
                // Hides the whole player subtree from accessibility for the duration of the ad
                // break.
                parentView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            "adCompleted" -> {
                // The subtree stays hidden, and after POST_AD_TALKBACK_DELAY milliseconds a
                // VideoViewTask restores it and sends focus to the video view.
                parentView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                parentView.postDelayed(
                    VideoViewTask(
                        view = this,
                        type = TaskType.ONPLAYEREVENT
                    ),
                    POST_AD_TALKBACK_DELAY
                )
            }
            "completed" -> {
                // Ends the stage and Adobe content tracking and marks the video as not in PiP.
                // Playback counts as finished only after every cue point has been reached; with 3
                // cue points and ad index 2, finishedPlayback is skipped.
                videoStageRegistry.onEnd()
                videoPlaybackAnalytics.trackContentCompleted(adobeParams)
                PipState.storePipState(
                    videoReferenceId = videoParams.authParams.videoReferenceId,
                    isInPip = false
                )
                if (adsManager.currentAdsIndex >= adsPositions.size) {
                    finishedPlayback()
                }

                if (context.isPlayerInPictureInPicture() &&
                    videoParams.pipParams.shouldFinishWhenVideoCompletes
                ) {
                    context.getUnwrappedContextActivity().finish()
                }
                bufferingManager.hideBufferingIcon()
            }
            "EVENT_ENTER_PIP_FROM_FRAGMENT" -> {
                // Checks the raw context, not the unwrapped activity. Outside SkyPlayerActivity,
                // the PiP placeholder is shown.
                if (context !is SkyPlayerActivity) {
                    playerViewManager.showEnteredPip()
                }
            }
            "activityStopped" -> {
                // Marks the view as paused so the next readyToPlay makes it visible again.
                didPause = true
                onActivityStopped()
            }
            "videoSizeKnown" -> {
                // Keeps the media controller hidden while in PiP.
                if (context.isPlayerInPictureInPicture()) {
                    videoView.brightcoveMediaController.hide()
                }
            }
            "progress" -> {
                onProgressUpdate(event = event)
            }
        }
    }

    /**
     * Reads "playheadPositionLong" from the progress event and forwards it to Adobe playhead
     * tracking.
     */
    private fun onProgressUpdate(event: Event) {
        videoPlaybackAnalytics.trackPlayheadPosition(
            adobeParams,
            event.getLongProperty("playheadPositionLong")
        )
    }

    /**
     * The PiP controls are switched to paused, flagged with whether an error is pending, and only
     * when PiP is enabled. Adobe tracking is always stopped.
     */
    private fun onActivityStopped() {
        if (videoParams.pipParams.isPipEnabled) {
            pipManager.updatePictureInPictureControls(
                isPlaying = false,
                currentError != ErrorType.NONE,
                videoParams
            )
        }
        videoPlaybackAnalytics.trackVideoStopped(adobeParams)
    }

    /**
     * In PiP, the controller is hidden and the PiP controls are set to playing. With ads enabled,
     * close-button focus is deferred by POST_AD_CLOSE_FOCUS_TALKBACK_DELAY milliseconds; otherwise
     * it is requested immediately.
     */
    private fun onDidPlayEvent() {
        if (context.isPlayerInPictureInPicture()) {
            videoView.brightcoveMediaController.hide()
            pipManager.updatePictureInPictureControls(
                isPlaying = true,
                hasError = false,
                videoParams = this.videoParams
            )
        }
        videoStageRegistry.onDuringContent()
        videoPlaybackAnalytics.trackVideoPlayed(adobeParams)
        PlayerIdlingResources.decrement()
        showOrHideProgressBar(false)
        if (videoParams.adsParams.areAdsEnabled) {
            parentView.postDelayed(
                VideoViewTask(
                    view = this,
                    type = TaskType.REQUEST_VIDEO_CLOSE_BUTTON_ACCESSIBILITY
                ),
                POST_AD_CLOSE_FOCUS_TALKBACK_DELAY
            )
        } else {
            accessibilityUtils.requestFocusOnCloseButton(baseVideoView = videoView)
        }
        playerViewManager.showVideoPlayer()
    }

    /**
     * Zeroes every stored position so a replay starts from 0. isReplayingVideo lets the next
     * startPlayback pass its equality guard even with the same params.
     */
    private fun videoCompletedEventReceived() {
        playheadPosition = 0L
        videoParams.pipPlayParams.playHeadPosition = 0L
        videoParams.fullScreenParams.playHeadPosition = 0L
        isReplayingVideo = true
        videoParams.pipPlayParams.shouldStartInPip = false
    }

    /**
     * The list is replaced only when the property is an ArrayList, and any non-CuePoint elements
     * are dropped. Any other property type leaves the previous cue points in place.
     */
    private fun setCuePoints(event: Event) {
        val cuePoints = event.properties[CUE_POINTS]
        if (cuePoints is ArrayList<*>) {
            adsPositions.clear()
            adsPositions.addAll(cuePoints.filterIsInstance<CuePoint>())
        }
    }

    /**
     * Clears every entry in ActivePlayersCounter, not just this player's, before reporting the
     * finish to Conviva.
     */
    private fun finishedPlayback() {
        PlayerStateChangeUtils.onVideoEnded(videoParams = videoParams)
        isBufferingData = false
        playheadPosition = 0L
        videoParams.fullScreenParams.playHeadPosition = 0L
        ActivePlayersCounter.listOfActivePlayers.clear()
        convivaMetricesReporter?.reportFinishedPlayback()
    }

    /**
     * Casts the display's render view. If the render view is not a BrightcoveSurfaceView, the cast
     * throws ClassCastException.
     */
    private fun BrightcoveExoPlayerVideoView.getBrightcoveSurfaceView(): BrightcoveSurfaceView =
        videoDisplay.renderView as BrightcoveSurfaceView

    /**
     * Updates the custom controls, if they exist yet, and stores the state in the view manager
     * either way.
     */
    override fun setFullscreenButtonIconState(fullscreenIconState: FullscreenIconState) {
        customControls?.changeFullscreenButtonIconState(videoView, fullscreenIconState)
        playerViewManager.fullscreenIconState = fullscreenIconState
    }

    /**
     * Shows or hides progress bar view based on the showProgressBar
     *
     * @param showProgressBar - boolean to indicate weather progress bar needs to be shown or hidden
     */
    private fun showOrHideProgressBar(showProgressBar: Boolean) {
        // Keeps isBufferingData in step with the bar's visibility, so "didShowMediaControls" can
        // restore the bar.
        if (showProgressBar) {
            isBufferingData = true
            playerViewManager.showProgressBar()
        } else {
            isBufferingData = false
            playerViewManager.hideProgressBar()
        }
    }

    /**
     * A nested, not inner, Runnable that reaches the view only through its field. The view posts
     * it with postDelayed, and it dispatches to the companion helpers.
     */
    private class VideoViewTask(
        val view: SkyBrightcoveVideoView,
        val type: TaskType
    ) : Runnable {

        override fun run() {
            when (type) {
                TaskType.ONPLAYEREVENT -> onPlayerEventReceivedDelayed(view)
                TaskType.REQUEST_VIDEO_CLOSE_BUTTON_ACCESSIBILITY -> requestCloseButtonFocus(view)
            }
        }
    }

    /**
     * Listens to all player events and continues an already loaded video on subscribe
     */
    private class VideoViewCallbacks(
        val skyBrightcoveVideoView: SkyBrightcoveVideoView
    ) : SingleOnSubscribe<Video>, EventListener {

        /**
         * Receives every event through the "*" registration and passes it into forwardPlayerEvent.
         */
        override fun processEvent(event: Event) {
            forwardPlayerEvent(skyBrightcoveVideoView, event)
        }

        /**
         * Runs synchronously when the Single from continueExistingVideo is subscribed.
         */
        override fun subscribe(emitter: SingleEmitter<Video>) {
            continueExistingVideoOnSubscribe(skyBrightcoveVideoView, emitter)
        }
    }

    /**
     * Selects which delayed accessibility action a VideoViewTask performs.
     */
    private enum class TaskType {
        ONPLAYEREVENT,
        REQUEST_VIDEO_CLOSE_BUTTON_ACCESSIBILITY
    }

    /**
     * The helpers take the view explicitly so the nested classes can reach its private members.
     * Both delays are in milliseconds, as postDelayed expects.
     */
    companion object {
        private const val TAG = "SkyBrightcoveVideoView"
        private const val POST_AD_TALKBACK_DELAY = 550L
        private const val POST_AD_CLOSE_FOCUS_TALKBACK_DELAY = 3000L
        /**
         * Bundle key under which onSaveInstanceState stores the superclass state.
         */
        private const val BUNDLE_SUPER_STATE_KEY = "superState"
        /**
         * Property key read from "setCuePoints" events.
         */
        private const val CUE_POINTS = "cue_points"

        private fun forwardPlayerEvent(view: SkyBrightcoveVideoView, event: Event) =
            view.forwardPlayerEvent(event)

        /**
         * Only acts when auto-play is set. It emits "videoDurationChanged" so the saved-position
         * seek runs for the already loaded video, then starts playback.
         */
        private fun continueExistingVideoOnSubscribe(
            view: SkyBrightcoveVideoView,
            emitter: SingleEmitter<*>
        ) {
            if (view.videoParams.shouldAutoPlayVideo) {
                view.videoView.eventEmitter.emit("videoDurationChanged")
                view.videoView.start()
            }
        }

        /**
         * Ends the accessibility block set at ad start and moves TalkBack focus to the video view.
         */
        private fun onPlayerEventReceivedDelayed(view: SkyBrightcoveVideoView) {
            view.parentView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            view.videoView.sendAccessibilityEvent(
                AccessibilityEvent
                    .TYPE_VIEW_FOCUSED
            )
        }

        /**
         * The deferred close-button focus request that onDidPlayEvent posts when ads are enabled.
         */
        private fun requestCloseButtonFocus(view: SkyBrightcoveVideoView) =
            view.accessibilityUtils.requestFocusOnCloseButton(view.videoView)
    }
}
