/*
 * Extends the shared CustomControls with an accessibility-oriented setup. initMediaController runs
 * the base setup first and then reads the video view's media controller. It keeps the controls
 * from auto-hiding, swallows touches on the video view and reveals the duration overlay. It also
 * attaches a VideoAccessibilityDelegate, built with the IMA ads manager, to both the video view
 * and its seek bar. The seek bar then seeks on user drags, and rewind and fast-forward clicks go
 * to the accessibility variants in ControlActions.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControls
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsManager
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PictureInPictureControls
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipCallback
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.ControlsClickedInterface

class AccessibilityControls(
    private val googleImaAdsManager: GoogleImaAdsManager,
    private val controlActions: ControlActions,
    pictureInPictureControls: PictureInPictureControls,
    videoAnalyticsReporter: VideoAnalyticsInterface,
    playbackAnalytics: VideoPlaybackAnalytics,
    captionsManager: CaptionsManager
) :
        CustomControls(
                controlActions,
                pictureInPictureControls,
                videoAnalyticsReporter,
                playbackAnalytics,
                captionsManager) {
    /**
     * Called on every initMediaController pass; a repeated setup replaces the touch listener and
     * resets the timeout rather than stacking them.
     */
    private fun disableMediaControlsAutoHide(
            baseVideoView: BaseVideoView,
            mediaControls: BrightcoveMediaController
    ) {
        mediaControls.setShowHideTimeout(0)
        baseVideoView.disableSwipeUpAndDown()
    }

    // Consumes every touch so swipes never reach the player view
    private fun BaseVideoView.disableSwipeUpAndDown() {
        setOnTouchListener { _, _ -> true }
    }

    private fun setupDurationOverlay(brightcoveExoPlayerVideoView: BaseVideoView) {
        // Leaves the view tree unchanged when the layout has no duration_overlay.
        brightcoveExoPlayerVideoView.findViewById<View>(R.id.duration_overlay)
                ?.let { it.visibility = View.VISIBLE }
    }

    private fun setupSeekbar(brightcoveExoPlayerVideoView: BaseVideoView) {
        val seekBarView = brightcoveExoPlayerVideoView.findViewById<SeekBar>(R.id.seek_bar)

        // A separate delegate instance from the one set on the video view, built from the same
        // view and ads manager.
        seekBarView
                ?.setAccessibilityDelegate(
                        VideoAccessibilityDelegate(brightcoveExoPlayerVideoView, googleImaAdsManager))

        seekBarView
                ?.setOnSeekBarChangeListener(
                        object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                    seekBar: SeekBar?,
                                    progress: Int,
                                    fromUser: Boolean
                            ) {
                                // Only changes with fromUser true seek, so progress set from code
                                // never causes a seek. The progress value goes straight to seekTo,
                                // so the bar's scale must match seekTo's position unit. The focus
                                // event then keeps TalkBack on the bar after the jump.
                                if (fromUser) {
                                    brightcoveExoPlayerVideoView.seekTo(progress.toLong())
                                    seekBar?.sendAccessibilityEvent(
                                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                                // No implementation
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                // No implementation
                            }
                        })
    }

    internal override fun initMediaController(
            videoParentView: View,
            exoControllerLayout: Int,
            videoParams: VideoParams,
            retryFunction: (() -> Unit),
            pipCallback: PipCallback?,
            isPipAvailableOnDevice: Boolean,
            controlsClickedInterface: ControlsClickedInterface
    ) {
        // The cast throws if brightcove_video_view is missing or is not a
        // BrightcoveExoPlayerVideoView.
        val brightcoveExoPlayerVideoView: BrightcoveExoPlayerVideoView =
                videoParentView.findViewById<View>(R.id.brightcove_video_view) as BrightcoveExoPlayerVideoView

        super.initMediaController(
                videoParentView,
                exoControllerLayout,
                videoParams,
                retryFunction,
                pipCallback,
                isPipAvailableOnDevice,
                controlsClickedInterface)

        // Read only after the base setup has run; the !! throws if the view still has no media
        // controller at this point.
        val mediaController = brightcoveExoPlayerVideoView.brightcoveMediaController!!

        disableMediaControlsAutoHide(brightcoveExoPlayerVideoView, mediaController)
        setupDurationOverlay(brightcoveExoPlayerVideoView)
        brightcoveExoPlayerVideoView.setAccessibilityDelegate(
                VideoAccessibilityDelegate(brightcoveExoPlayerVideoView, googleImaAdsManager))
        setupSeekbar(brightcoveExoPlayerVideoView)
    }

    /**
     * Both overrides skip the base handling and call the accessibility variants in ControlActions
     * for rewind and fast-forward.
     */
    override fun rewindClicked(baseVideoView: BaseVideoView) {
        controlActions.accessibilityRewindClicked(baseVideoView)
    }

    override fun fastForwardClicked(baseVideoView: BaseVideoView) {
        controlActions.accessibilityFastForwardClicked(baseVideoView)
    }
}
