package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.setFontSizeWithMultiplier

class CaptionsLabelImpl : CaptionsLabel {

    private var mainHandler = Handler(Looper.getMainLooper())
    private val accessibilityUtils = AccessibilityUtils()

    companion object {
        private const val DEFAULT_TIMEOUT = 5000L // Captions label timeout in ms
    }

    override fun hideClosedCaptionsLabelView(baseVideoView: BaseVideoView) {
        baseVideoView.findViewById<View>(R.id.closedCaptionsLabelLayout)?.run {
            baseVideoView.removeView(this)
        }
    }

    override fun showClosedCaptionsLabelView(
        baseVideoView: BaseVideoView,
        customControlsParams: CustomControlsParams,
    ) {
        // Sets and displays the caption label
        val captionsLabel = LayoutInflater.from(baseVideoView.context).inflate(
            R.layout.sky_closed_captions_label,
            null,
        ).also {
            // set the font size
            it.findViewById<TextView>(R.id.closedCaptionsLabelText)
                .setFontSizeWithMultiplier(customControlsParams)
        }
        // Each call adds a new label without removing an earlier one, while hiding removes only
        // the view found by the id, so repeated shows can stack labels until their timeouts fire.
        baseVideoView.addView(captionsLabel)

        // send an accessibility announcement
        accessibilityUtils.sendAccessibilityAnnouncement(
            baseVideoView.context,
            baseVideoView.context.getString(R.string.caption_auto_generated_label),
        )

        // Removes the captions label after a timeout
        mainHandler.postDelayed({
            // Pending removals are never cancelled; if the label was already hidden, removing a
            // view that is no longer a child has no effect.
            baseVideoView.removeView(captionsLabel)
        }, DEFAULT_TIMEOUT)
    }
}
