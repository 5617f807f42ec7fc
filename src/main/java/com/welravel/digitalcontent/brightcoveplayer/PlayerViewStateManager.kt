/*
 * Switches a video player screen among exclusive visual states (loading, playing, error,
 * picture-in-picture, hidden) by setting visibility on the views passed to the constructor. Each
 * public method sets all nine of those views, so the last call decides the screen whatever came
 * before, and any null view is skipped. The error state fills its texts from ErrorType string
 * resources and adapts to picture-in-picture and to fullscreenIconState, which should be set
 * before showError runs.
 */
package com.welravel.digitalcontent.brightcoveplayer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType

class PlayerViewStateManager(
    var errorHeadline: TextView?,
    var errorMessage: TextView?,
    val errorLayoutContainer: View?,
    val retryButton: TextView?,
    var progressBar: View?,
    var playButton: View?,
    var rootVideoView: View?,
    var pipMessage: View?,
    var imageOverlay: View?
) {

    /**
     * Read only by the close-button rule in showError; null and AUTO both count as not custom
     * fullscreen.
     */
    var fullscreenIconState: FullscreenIconState? = null

    fun showError(errorType: ErrorType, isInPip: Boolean) {
        errorHeadline?.apply {
            visibility = View.VISIBLE
            text = context.getString(errorType.headlineResId)
        }
        errorMessage?.apply {
            // In picture-in-picture only the headline stays visible; the body text is hidden.
            if (!isInPip) {
                visibility = View.VISIBLE
                text = context.getString(errorType.bodyTextResId)
            } else {
                visibility = View.GONE
            }
        }

        //Close button
        errorLayoutContainer?.findViewById<ImageView>(com.welravel.digitalcontent.brightcoveplayer.R.id.closeButton)
            ?.apply {
                // Checked in order: outside picture-in-picture inside SkyPlayerActivity the close
                // button shows; otherwise it shows only for a custom fullscreen state. Example: in
                // picture-in-picture with fullscreenIconState null, the first branch fails, the
                // second matches, and the button is GONE.
                visibility = when {
                    !isInPip && isBrightCoveActivity(errorLayoutContainer?.context!!) -> View.VISIBLE
                    !isCustomFullscreen() -> View.GONE
                    else -> View.VISIBLE
                }
            }
        //Retry button
        val buttonText = retryButton?.context?.getString(errorType.buttonTextRestId)
        // A null or empty button string hides retry, and so does picture-in-picture, whatever the
        // text.
        retryButton?.visibility =
            if (!buttonText.isNullOrEmpty() && !isInPip) View.VISIBLE else View.GONE
        retryButton?.text = buttonText

        progressBar?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        pipMessage?.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the video view's layout space while the error container
        // is shown.
        rootVideoView?.visibility = View.INVISIBLE
        imageOverlay?.visibility = View.GONE
        errorLayoutContainer?.visibility = View.VISIBLE

    }

    fun showProgressBar() {
        errorHeadline?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        retryButton?.visibility = View.GONE

        progressBar?.visibility = View.VISIBLE
        pipMessage?.visibility = View.GONE
        imageOverlay?.visibility = View.GONE
        // The play button and video view stay INVISIBLE so their space in the layout is kept
        // during loading.
        playButton?.visibility = View.INVISIBLE
        rootVideoView?.visibility = View.INVISIBLE
        errorLayoutContainer?.visibility = View.GONE
    }

    fun showVideoPlayer() {
        errorHeadline?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        retryButton?.visibility = View.GONE

        progressBar?.visibility = View.GONE
        pipMessage?.visibility = View.GONE
        imageOverlay?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        rootVideoView?.visibility = View.VISIBLE
        errorLayoutContainer?.visibility = View.GONE
    }

    /**
     * Hides everything; play button and video view use INVISIBLE, so they keep their layout space.
     */
    fun hideVideoUi() {
        errorHeadline?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        retryButton?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        pipMessage?.visibility = View.GONE
        imageOverlay?.visibility = View.GONE
        playButton?.visibility = View.INVISIBLE
        rootVideoView?.visibility = View.INVISIBLE
        errorLayoutContainer?.visibility = View.GONE
    }

    /**
     * The error container stays visible here while its texts and retry are hidden, so the message
     * and overlay show without error content.
     */
    fun showEnteredPip() {
        errorHeadline?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        retryButton?.visibility = View.GONE

        progressBar?.visibility = View.GONE
        playButton?.visibility = View.GONE
        rootVideoView?.visibility = View.INVISIBLE
        errorLayoutContainer?.visibility = View.VISIBLE

        pipMessage?.visibility = View.VISIBLE
        imageOverlay?.visibility = View.VISIBLE
    }

    /**
     * Leaves the views exactly as showVideoPlayer does.
     */
    fun hideProgressBar() {
        errorHeadline?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        retryButton?.visibility = View.GONE

        progressBar?.visibility = View.GONE
        pipMessage?.visibility = View.GONE
        imageOverlay?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        rootVideoView?.visibility = View.VISIBLE
        errorLayoutContainer?.visibility = View.GONE
    }

    /**
     * An is-check, so subclasses of SkyPlayerActivity also count.
     */
    private fun isBrightCoveActivity(context: Context) = context is SkyPlayerActivity

    private fun isCustomFullscreen() =
        fullscreenIconState != FullscreenIconState.AUTO && fullscreenIconState != null
}
