/*
 * Wires the custom control bar of a Brightcove video view and routes its clicks.
 * initMediaController installs a BrightcoveMediaController with the given layout and copies title,
 * share URL and flags from the custom controls params into fields. It then calls initButtons,
 * which adds rewind and fast-forward only for non-live controls and then shows, hides or wires
 * share, picture-in-picture, captions, retry, fullscreen, play and close controls, the headline
 * and text sizes. Picture-in-picture clicks either enter PiP in the current activity or pass an
 * adjusted copy of the params to the ControlsClickedInterface so playback can start in PiP
 * elsewhere. initMediaController must run before changeFullscreenButtonIconState, because it
 * creates the lateinit fullscreen manager.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.accessibility.ControlActions
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsManager
import com.welravel.digitalcontent.brightcoveplayer.controls.headline.HeadlineManager
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PictureInPictureControls
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipCallback
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipControlParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipSubscription
import com.welravel.digitalcontent.brightcoveplayer.core.PipState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isLiveControls
import com.welravel.digitalcontent.brightcoveplayer.extensions.setFontSizeWithMultiplier
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.ControlsClickedInterface
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlayerStateChangeUtils

/**
 * Keeps per-setup state in mutable fields, so each instance reflects its latest
 * initMediaController call; click listeners read videoTitle, videoShareUrl and fromStory when
 * clicked, not when they were attached.
 */
open class CustomControls(
    private val controlActions: ControlActions,
    private val pictureInPictureControls: PictureInPictureControls,
    private val videoAnalyticsReporter: VideoAnalyticsInterface,
    private val playbackAnalytics: VideoPlaybackAnalytics,
    private val captionsManager: CaptionsManager
) {

    companion object {
        /**
         * Milliseconds that launchPipInNewActivity waits after stopping playback before it emits
         * "enteredPipInActivity".
         */
        private const val DELAY = 1000L
        private const val PLAIN_TEXT = "text/plain"
        /**
         * Tag value that marks a TextView as already scaled, so a later setup on the same views
         * does not apply the multiplier a second time.
         */
        private const val TEXT_SIZE_TAG = "text_size_already_set"
    }

    /**
     * Created in initMediaController; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fullScreenManager: FullScreenButtonManager
    private var videoTitle = ""

    private var videoShareUrl = ""

    /**
     * When false, the share icon is not touched at all, so its visibility stays as the layout
     * defines it.
     */
    private var isShareable = false

    private val headlineManager = HeadlineManager()

    private var showFullscreenButton = false

    /**
     * Sent only as the "fromStory" value in the PiP tracking data.
     */
    private var fromStory = false
    /**
     * When true, rewind and fast-forward get no icon or listener, and the flag is passed into
     * PipControlParams when entering PiP.
     */
    private var isUsingLiveControls = false


    private fun adjustTextSize(
        parentView: View,
        videoParams: VideoParams
    ) {
        // findViewById returns null for ids missing from this layout; those nulls stay in the
        // array and are skipped by setFontSizeWithMultiplier.
        val views = arrayOf(
            parentView.findViewById<TextView?>(AppResourceIds.id.sky_brightcove_headline),
            parentView.findViewById<TextView?>(AppResourceIds.id.brightcove_retry_button),
            parentView.findViewById<TextView?>(AppResourceIds.id.brightcove_video_error_message),
            parentView.findViewById<TextView?>(AppResourceIds.id.brightcove_pip_message),
            parentView.findViewById<TextView?>(AppResourceIds.id.brightcove_video_error_headline)
        )

        setFontSizeWithMultiplier(views, videoParams.customControlsParams)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun enterPictureInPicture(activity: Activity, pipParams: PictureInPictureParams) {
        activity.enterPictureInPictureMode(pipParams)
    }


    private fun initButtons(
        baseVideoView: BaseVideoView,
        videoParentView: View,
        retryButton: View,
        videoParams: VideoParams,
        retryFunction: () -> Unit,
        pipCallback: PipCallback?,
        isPipAvailableOnDevice: Boolean,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        // Seek buttons are set up only for non-live controls; all other controls are set up in
        // both cases.
        if (!isUsingLiveControls) {
            setupRewindControls(baseVideoView)
            setupFastForwardControls(baseVideoView)
        }
        initDefaultControls(baseVideoView, videoParentView, retryButton, videoParams, pipCallback, retryFunction, isPipAvailableOnDevice, controlsClickedInterface)
    }

    private fun initDefaultControls(
        baseVideoView: BaseVideoView,
        videoParentView: View,
        retryButton: View,
        videoParams: VideoParams,
        pipCallback: PipCallback?,
        retryFunction: () -> Unit,
        isPipAvailableOnDevice: Boolean,
        controlsClickedInterface: ControlsClickedInterface
    ) {

        if (isShareable) {
            showShareIcon(baseVideoView, videoParams)
        }

        setupPictureInPicture(baseVideoView, videoParams, pipCallback, isPipAvailableOnDevice, controlsClickedInterface)

        setupCaptions(baseVideoView, videoParams.customControlsParams)

        setupRetryButton(retryButton, retryFunction)

        setupFullscreenButton(baseVideoView)

        setupPlayButton(baseVideoView, videoParams)

        setupCloseButton(baseVideoView, videoParams, controlsClickedInterface)

        setupErrorScreenCloseButton(baseVideoView, videoParams, controlsClickedInterface)

        headlineManager.setupHeadline(baseVideoView, videoParams)

        adjustTextSize(videoParentView, videoParams)

    }

    /**
     * Checks the view's context as is, without unwrapping, unlike setupPipButtonOnClick, which
     * unwraps it before its SkyPlayerActivity check.
     */
    private fun isBrightCoveActivity(baseVideoView: BaseVideoView): Boolean {
        return baseVideoView.context is SkyPlayerActivity
    }

    private fun launchPipInNewActivity(
        baseVideoView: BaseVideoView,
        videoParams: VideoParams,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        // Builds a copy of the params with the close button forced on, ads off, and PiP start data
        // from the current player. For example, at 42000 ms into a 1280x720 video,
        // playHeadPosition is 42000 and width and height are 1280 and 720, or 0 when there is no
        // render view.
        videoParams.apply {
            val params = copy(
                customControlsParams = customControlsParams.copy(shouldShowCloseButton = true),
                adsParams = adsParams.copy(areAdsEnabled = false),
                pipPlayParams = pipPlayParams.copy(
                    shouldStartInPip = true,
                    playHeadPosition = baseVideoView.currentPositionLong,
                    videoReferenceId = authParams.videoReferenceId,
                    height = baseVideoView.renderView?.videoHeight ?: 0,
                    width = baseVideoView.renderView?.videoWidth ?: 0
                )
            )
            // Sends the local "finish_activity" broadcast before handing over the new params, so
            // receivers registered in this app can react first.
            val finishActivityIntent = Intent("finish_activity")
            LocalBroadcastManager.getInstance(baseVideoView.context).sendBroadcast(finishActivityIntent)

            controlsClickedInterface.onPictureInPictureClicked(params)

            // Local playback stops right away; the event is emitted on this view's emitter DELAY
            // ms later.
            baseVideoView.stopPlayback()
            baseVideoView.postDelayed(
                {
                    baseVideoView.eventEmitter.emit("enteredPipInActivity")
                }, DELAY
            )
        }
    }


    /**
     * Only non-null views with no tag are scaled. Any tag already on a view, not just
     * TEXT_SIZE_TAG, makes it skip. The tag is set before scaling.
     */
    private fun setFontSizeWithMultiplier(listOfViews: Array<TextView?>, customControlsParams: CustomControlsParams) {

        listOfViews.forEach {
            if (it != null && it.getTag() == null) {
                it.setTag(TEXT_SIZE_TAG)
                it.setFontSizeWithMultiplier(customControlsParams)
            }
        }
    }

    private fun setupCaptions(baseVideoView: BaseVideoView, customControlsParams: CustomControlsParams) {
        captionsManager.setupCaptionsManager(baseVideoView, customControlsParams)
    }

    private fun setupCloseButton(
        baseVideoView: BaseVideoView,
        videoParams: VideoParams,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        // Visible when hosted directly in SkyPlayerActivity or when shouldShowCloseButton is set;
        // a click passes these same videoParams to the interface.
        val closeBtn = baseVideoView.findViewById<View>(AppResourceIds.id.accesibility_close_button)
        if (isBrightCoveActivity(baseVideoView) || videoParams.customControlsParams.shouldShowCloseButton) {
            closeBtn.visibility = View.VISIBLE

            closeBtn.setOnClickListener {
                controlsClickedInterface.onCloseButtonClicked(videoParams)
            }
        } else {
            closeBtn.visibility = View.GONE
        }
    }

    private fun setupErrorScreenCloseButton(
        baseVideoView: BaseVideoView,
        videoParams: VideoParams,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        // Expects the video view's parent to be a ViewGroup containing error_layout_container; a
        // different parent type makes the cast throw ClassCastException.
        val videoView = baseVideoView.parent
        val errorView = (videoView as ViewGroup).findViewById<View>(AppResourceIds.id.error_layout_container)
        val closeBtnError = errorView.findViewById<ImageView>(AppResourceIds.id.closeButton)
        val customControlsParams = videoParams.customControlsParams
        if (isBrightCoveActivity(baseVideoView) || customControlsParams.shouldShowCloseButton) {
            closeBtnError.visibility = View.VISIBLE

            closeBtnError.setOnClickListener {
                controlsClickedInterface.onCloseButtonClicked(videoParams)
            }
        } else {
            closeBtnError.visibility = View.GONE
        }
    }

    /**
     * Clicks go through fastForwardClicked, not straight to ControlActions, so an override of that
     * open method takes effect.
     */
    private fun setupFastForwardControls(baseVideoView: BaseVideoView) {
        val fastForward = baseVideoView.findViewById<Button>(AppResourceIds.id.fast_forward)
        fastForward.background =
            ResourcesCompat.getDrawable(fastForward.resources, AppResourceIds.drawable.bc_ic_fastforward, null)
        fastForward.setOnClickListener {
            fastForwardClicked(baseVideoView)
        }
    }

    private fun setupFullscreenButton(baseVideoView: BaseVideoView) {
        // The button may be absent from the layout; fullScreenManager is only asked to wire it
        // when showFullscreenButton was set in initMediaController.
        val fullScreenButton: ImageView? = baseVideoView.findViewById(AppResourceIds.id.full_screen_button)
        fullScreenButton?.let {
            if (shouldShowFullscreenButton()) {
                it.isVisible = true
                fullScreenManager.setupFullscreenButton(baseVideoView)
            } else {
                it.isVisible = false
            }
        }
    }

    private fun setupPictureInPicture(
        baseVideoView: BaseVideoView,
        videoParams: VideoParams,
        pipCallback: PipCallback?,
        isPipAvailableOnDevice: Boolean,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        val pipButton = baseVideoView.findViewById<ImageView>(AppResourceIds.id.sky_picture_in_picture)
        // Shown and wired only when PiP is enabled in the params and the device supports it;
        // otherwise it is hidden and gets no click listener.
        pipButton?.let {
            if (videoParams.pipParams.isPipEnabled && isPipAvailableOnDevice) {
                it.isVisible = true
                setupPipButtonOnClick(it, baseVideoView, pipCallback, videoParams, controlsClickedInterface)
            } else {
                it.isVisible = false

            }
        }
    }

    /**
     * Each click is tracked first, then takes one of three routes: enter PiP in SkyPlayerActivity,
     * enter PiP in the current host activity, or hand off to launchPipInNewActivity when
     * startActivityInPip is set.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupPipButtonOnClick(
        pipButton: ImageView,
        baseVideoView: BaseVideoView,
        pipCallback: PipCallback?,
        videoParams: VideoParams,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        pipButton.setOnClickListener {
            trackPipButton(baseVideoView, videoParams)

            // This branch runs inside SkyPlayerActivity (unwrapped context). It enters PiP in the
            // current activity.
            if (baseVideoView.context.getUnwrappedContextActivity() is SkyPlayerActivity) {
                try {
                    // Writes the video size into the shared pipPlayParams object before entering
                    // PiP, so later readers of videoParams see these values.
                    videoParams.pipPlayParams.height = baseVideoView.videoHeight
                    videoParams.pipPlayParams.width = baseVideoView.videoWidth
                    // Records this video reference id as being in PiP before the mode switch is
                    // attempted.
                    PipState.storePipState(videoParams.authParams.videoReferenceId, true)
                    enterPipMode(baseVideoView, videoParams)
                } catch (t: IllegalStateException) {
                    videoAnalyticsReporter.reportCaughtException(t)
                }
            } else {
                if (!videoParams.pipParams.startActivityInPip) {
                    try {
                        videoParams.pipPlayParams.height = baseVideoView.videoHeight
                        videoParams.pipPlayParams.width = baseVideoView.videoWidth
                        // Publishes isPlayingInPip = true to PipSubscription subscribers and
                        // notifies the callback before the activity enters PiP.
                        PipSubscription.subject.onNext(PipPlayParams(isPlayingInPip = true))
                        pipCallback?.launchingInPip()
                        enterPipMode(baseVideoView, videoParams)
                    } catch (t: IllegalStateException) {
                        videoAnalyticsReporter.reportCaughtException(t)
                    }
                } else {
                    // Here the callback is notified, and the current view stops playback inside
                    // launchPipInNewActivity instead of entering PiP itself.
                    pipCallback?.launchingInPip()
                    launchPipInNewActivity(baseVideoView, videoParams, controlsClickedInterface)
                }
            }
        }
    }

    private fun
        setupPlayButton(baseVideoView: BaseVideoView, videoParams: VideoParams) {
        // Toggles on the current playing state. Only pausing is reported to playbackAnalytics;
        // starting is not tracked here.
        val play = baseVideoView.findViewById<Button>(AppResourceIds.id.play)
        play.setOnClickListener {
            if (baseVideoView.isPlaying) {
                baseVideoView.pause()
                playbackAnalytics.trackVideoPause(videoParams.ovpAnalytics.adobe)
            } else {
                baseVideoView.start()
            }
        }
    }

    /**
     * Clicks go through the open retryButtonClicked, so subclasses can change what retry does.
     */
    private fun setupRetryButton(retryButton: View, retryClicked: () -> Unit) {
        retryButton.setOnClickListener {
            retryButtonClicked(retryClicked)
        }
    }

    private fun setupRewindControls(baseVideoView: BaseVideoView) {
        val rewind = baseVideoView.findViewById<Button>(AppResourceIds.id.rewind)
        rewind.background = ResourcesCompat.getDrawable(rewind.resources, AppResourceIds.drawable.bc_ic_rewind, null)
        rewind.setOnClickListener {
            rewindClicked(baseVideoView)
        }

    }

    private fun shouldShowFullscreenButton(): Boolean {
        return showFullscreenButton
    }

    /**
     * The click pauses playback and opens a chooser for a text/plain ACTION_SEND. The subject is
     * the title, and the text is title, " \n\n " and URL; for example, title "Clip" and URL "u"
     * give "Clip \n\n u".
     */
    private fun showShareIcon(baseVideoView: BaseVideoView, videoParams: VideoParams) {
        val shareIcon = baseVideoView.findViewById<ImageView?>(AppResourceIds.id.share_icon)
        shareIcon!!.visibility = View.VISIBLE
        shareIcon.setOnClickListener {
            PlayerStateChangeUtils.onShareButtonPressed(videoParams)
            baseVideoView.pause()
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_SUBJECT, videoTitle)
            share.putExtra(Intent.EXTRA_TEXT, videoTitle + " \n\n " + videoShareUrl)
            share.type = PLAIN_TEXT
            val title = shareIcon.resources.getText(AppResourceIds.string.brightcove_share_video)
            val shareIntent = Intent.createChooser(share, title)
            ContextCompat.startActivity(baseVideoView.context, shareIntent, null)
        }
    }


    /**
     * Picks the event key from startActivityInPip: true emits "EVENT_ENTER_PIP_FROM_FRAGMENT",
     * false emits "EVENT_ENTER_PIP_FROM_ACTIVITY". Both carry fromStory and videoTitle.
     */
    private fun trackPipButton(baseVideoView: BaseVideoView, videoParams: VideoParams) {

        val trackingData = HashMap<String, Any>()
        trackingData["fromStory"] = fromStory
        trackingData["videoTitle"] = videoTitle
        val eventKey = if (videoParams.pipParams.startActivityInPip)
            "EVENT_ENTER_PIP_FROM_FRAGMENT"
        else "EVENT_ENTER_PIP_FROM_ACTIVITY"
        baseVideoView.eventEmitter.emit(eventKey, trackingData)
    }

    /**
     * Requires initMediaController to have run first, since fullScreenManager is created there.
     */
    fun changeFullscreenButtonIconState(baseVideoView: BaseVideoView, fullscreenIconState: FullscreenIconState) {
        fullScreenManager.setFullscreenButtonIconState(baseVideoView, fullscreenIconState)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun enterPipMode(baseVideoView: BaseVideoView, videoParams: VideoParams) {
        val activity = baseVideoView.context.getUnwrappedContextActivity()

        baseVideoView.brightcoveMediaController.hide()

        enterPictureInPicture(activity, pictureInPictureControls.buildPictureInPictureParams(PipControlParams(baseVideoView.isPlaying, isUsingLiveControls, false), baseVideoView, videoParams))
    }

    /**
     * Open hook that the fast-forward listener calls; by default it delegates to ControlActions.
     */
    open fun fastForwardClicked(baseVideoView: BaseVideoView) {
        controlActions.fastForwardClicked(baseVideoView)
    }

    internal open fun initMediaController(
        videoParentView: View,
        layout: Int,
        videoParams: VideoParams,
        retryFunction: () -> Unit,
        pipCallback: PipCallback?,
        isPipAvailableOnDevice: Boolean,
        controlsClickedInterface: ControlsClickedInterface
    ) {
        // Both views are looked up in the parent. The controller is installed before initButtons,
        // which looks up the control buttons by id inside baseVideoView.
        val baseVideoView = videoParentView.findViewById<BaseVideoView>(AppResourceIds.id.brightcove_video_view)
        val retryButton = videoParentView.findViewById<View>(AppResourceIds.id.brightcove_retry_button)

        baseVideoView.setMediaController(BrightcoveMediaController(baseVideoView, layout))
        isUsingLiveControls = videoParams.isLiveControls()
        val controls = videoParams.customControlsParams
        videoTitle = controls.videoTitle.toString()
        videoShareUrl = controls.shareUrl.toString()
        isShareable = controls.isShareable
        fromStory = controls.isFromStory
        showFullscreenButton = controls.showFullscreenButton
        // A new FullScreenButtonManager is made on each call, tied to these params and this
        // interface.
        fullScreenManager = FullScreenButtonManager(videoParams, controlsClickedInterface)
        initButtons(baseVideoView, videoParentView, retryButton, videoParams, retryFunction, pipCallback, isPipAvailableOnDevice, controlsClickedInterface)
    }


    /**
     * Open hook that the retry listener calls; by default it passes the retry lambda on to
     * ControlActions.
     */
    open fun retryButtonClicked(retryClicked: () -> Unit) {
        controlActions.retryButtonClicked(retryClicked)
    }

    /**
     * Open hook that the rewind listener calls; by default it delegates to ControlActions.
     */
    open fun rewindClicked(baseVideoView: BaseVideoView) {
        controlActions.rewindClicked(baseVideoView)
    }

}
