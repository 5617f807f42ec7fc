/*
 * Binds a captions toggle button in the player layout to a caller's callback and applies a caption
 * style built from app resources. initCaptionsButton must run first, because the other button
 * methods read the lateinit field. styleCaptions scales the font by the custom controls
 * multiplier, sets the style on the shared closed captioning manager and turns off system settings
 * import on the view's controller.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import android.view.View
import android.widget.ToggleButton

import com.brightcove.player.captioning.BrightcoveCaptionStyle
import com.brightcove.player.management.BrightcoveClosedCaptioningManager
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams

class CaptionsViewImpl : CaptionsView {

    /**
     * Set only by initCaptionsButton; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var captionsButton: ToggleButton

    override fun initCaptionsButton(
        baseVideoView: BaseVideoView,
        isCaptionsOn: Boolean
    ) {
        captionsButton = baseVideoView.findViewById(R.id.sky_captions_button)

        // Shows the button and sets its check state in one step, so after init the button is
        // visible.
        setCaptionsButtonState(isCaptionsOn)
    }

    override fun setCaptionsButtonClickListener(
        baseVideoView: BaseVideoView,
        onCaptionsButtonClicked: (Boolean) -> Unit
    ) {
        captionsButton.setOnClickListener {
            // Inside this lambda, this is the enclosing CaptionsViewImpl, not the clicked view.
            handleCaptionsButtonClick(onCaptionsButtonClicked, this)
        }
    }

    private fun handleCaptionsButtonClick(
        onCaptionsButtonClicked: (Boolean) -> Unit,
        captionsViewImpl: CaptionsViewImpl
    ) {
        // A ToggleButton flips its checked state before the click listener runs, so the callback
        // gets the new state, such as true right after captions are turned on.
        onCaptionsButtonClicked.invoke(captionsViewImpl.captionsButton.isChecked)
    }

    override fun setCaptionsButtonState(captionsOn: Boolean) {
        captionsButton.visibility = View.VISIBLE
        captionsButton.isChecked = captionsOn
    }

    override fun styleCaptions(baseVideoView: BaseVideoView, customControlsParams: CustomControlsParams) {
        // The resource string must parse as a number or toFloat throws; for example "16" with a
        // multiplier of 1.5 gives 24.0, passed on as "24.0".
        val scaledFontSize = baseVideoView.context.getString(R.string.caption_font_size).toFloat() *
                customControlsParams.textSizeMultiplayer
        val style = BrightcoveCaptionStyle.builder()
            .backgroundColor(
                baseVideoView.context.getColor(R.color.caption_background_color)
            )
            .backgroundOpacity(
                baseVideoView.context.getColor(R.color.caption_background_opacity)
            )
            .edgeColor(baseVideoView.context.getColor(R.color.caption_edge_color))
            .foregroundColor(baseVideoView.context.getColor(R.color.caption_foreground_color))
            .foregroundOpacity(
                baseVideoView.context.getColor(R.color.caption_foreground_opacity)
            )
            .edgeType(baseVideoView.context.resources.getInteger(R.integer.captions_edge_type))
            .windowColor(baseVideoView.context.getColor(R.color.caption_window_color))
            .windowOpacity(baseVideoView.context.getColor(R.color.caption_window_opacity))
            .preset(baseVideoView.context.resources.getInteger(R.integer.captions_preset))
            .typeface(baseVideoView.context.getString(R.string.caption_typeface))
            .fontSize(scaledFontSize.toString())
            .build()

        val captionManager: BrightcoveClosedCaptioningManager =
            BrightcoveClosedCaptioningManager.getInstance(baseVideoView.context)
        captionManager.setStyle(style)
        baseVideoView.closedCaptioningController.setShouldImportSystemSettings(false)
    }
}
