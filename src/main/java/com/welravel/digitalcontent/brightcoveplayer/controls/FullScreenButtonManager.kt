/*
 * Configures the player's fullscreen ImageView, found by id inside a BaseVideoView: it picks the
 * icon and accessibility description and sends clicks to the controls callback.
 * setupFullscreenButton takes the icon state from videoParams. setFullscreenButtonIconState takes
 * the state as an argument and also applies its visibility. With AUTO, the icon depends on the
 * host activity type and on isInFullScreen; any other state supplies its own drawable and
 * description. isInFullScreen is read from the params once, at construction, so reassigning
 * videoParams later does not change it.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.view.View
import android.widget.ImageView
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.ControlsClickedInterface

class FullScreenButtonManager(
    var videoParams: VideoParams,
    val controlsClickedInterface: ControlsClickedInterface?,
) {

    /**
     * Used only for the AUTO state, where it selects both the minimise icon and the
     * exit-full-screen description.
     */
    private var isInFullScreen: Boolean = videoParams.customControlsParams.launchInFullscreen

    /**
     * Set the icon for the fullscreen button.
     *
     * @param baseVideoView to set the buttons in the player
     */
    fun setupFullscreenButton(baseVideoView: BaseVideoView) {
        // If the layout has no full_screen_button, the whole setup is skipped, including the click
        // listener.
        baseVideoView.findViewById<ImageView>(R.id.full_screen_button)?.let { fullscreenButton ->
            if (videoParams.customControlsParams.fullScreenIconState == FullscreenIconState.AUTO) {
                // The icon and the description follow different rules: inside SkyPlayerActivity
                // with isInFullScreen false, the icon is bc_ic_minimise but the description is the
                // enter-full-screen text.
                setInitialState(fullscreenButton)
                fullscreenButton.contentDescription = if (isInFullScreen) {
                    fullscreenButton.context.getString(R.string.brightcove_exit_full_screen_content_description)
                } else {
                    fullscreenButton.context.getString(R.string.brightcove_enter_full_screen_content_description)
                }
            } else {
                fullscreenButton.setImageResource(videoParams.customControlsParams.fullScreenIconState.drawable)
                fullscreenButton.contentDescription = fullscreenButton.context.getString(
                    videoParams.customControlsParams.fullScreenIconState.contentDescription,
                )
            }
            setClickListenerV2(fullscreenButton)
        }
    }

    /**
     * Replaces any earlier listener on the button. Each click passes whatever videoParams holds at
     * that moment, and does nothing when the interface is null.
     */
    private fun setClickListenerV2(fullscreenButton: ImageView) {
        val clickListener = View.OnClickListener {
            controlsClickedInterface?.onFullScreenClicked(videoParams)
        }
        fullscreenButton.setOnClickListener(clickListener)
    }

    private fun setInitialState(fullscreenButton: ImageView) {
        fullscreenButton.setImageResource(
            if (fullscreenButton.context is SkyPlayerActivity || isInFullScreen) {
                R.drawable.bc_ic_minimise
            } else {
                R.drawable.bc_ic_maximise
            },
        )
    }

    /**
     * Uses the given state and leaves the one in videoParams unchanged, so a later
     * setupFullscreenButton call applies the params' icon again but keeps this visibility.
     */
    fun setFullscreenButtonIconState(
        baseVideoView: BaseVideoView,
        fullscreenIconState: FullscreenIconState,
    ) {
        baseVideoView.findViewById<ImageView>(R.id.full_screen_button)?.let { fullscreenButton ->
            fullscreenButton.visibility = fullscreenIconState.visibility
            if (fullscreenIconState == FullscreenIconState.AUTO) {
                fullscreenButton.setImageResource(
                    if (fullscreenButton.context is SkyPlayerActivity || isInFullScreen) {
                        R.drawable.bc_ic_minimise
                    } else {
                        R.drawable.bc_ic_maximise
                    },
                )
                fullscreenButton.contentDescription = if (isInFullScreen) {
                    fullscreenButton.context.getString(R.string.brightcove_exit_full_screen_content_description)
                } else {
                    fullscreenButton.context.getString(R.string.brightcove_enter_full_screen_content_description)
                }
            } else {
                fullscreenButton.setImageResource(fullscreenIconState.drawable)
                fullscreenButton.contentDescription =
                    fullscreenButton.context.getString(fullscreenIconState.contentDescription)
            }

            setClickListenerV2(fullscreenButton)
        }
    }
}
