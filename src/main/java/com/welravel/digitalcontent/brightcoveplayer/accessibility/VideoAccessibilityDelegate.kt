/*
 * Accessibility delegate for the Brightcove video view that lets a screen reader toggle the media
 * controls, hear them described and hear the elapsed time. A click on the video view flips the
 * controller, and while no ad plays the node info offers a click action labelled show or hide
 * controls. Focusing the duration overlay rebuilds its description from the current position and
 * duration through DurationReadoutParser.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager

class VideoAccessibilityDelegate(private val baseVideoView: BaseVideoView,
                                 private val googleImaAdsManager: GoogleImaAdsManager): View.AccessibilityDelegate() {
    private fun setPlayerDescription(baseVideoView: BaseVideoView, areControlsShown: Boolean) {
        if (areControlsShown) {
            baseVideoView.contentDescription = baseVideoView.context.getString(R.string.brightcove_video_player_controls_shown)
        } else {
            baseVideoView.contentDescription = baseVideoView.context.getString(R.string.brightcove_video_player_controls_hidden)
        }
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // An accessibility click event on the video view toggles the media controller, hiding it
        // when shown and showing it when hidden.
        if (host is BrightcoveExoPlayerVideoView && event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            if(baseVideoView.brightcoveMediaController.isShowing) {
                baseVideoView.brightcoveMediaController.hide()
            } else {
                baseVideoView.brightcoveMediaController.show()
            }
        }

        // Content-changed events from a SeekBar return without calling super, so the default
        // delegate does not populate them; all other events go through super.
        if (host is SeekBar && event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            return
        } else {
            super.onInitializeAccessibilityEvent(host, event)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Applies only while no ad is playing and only to the view with id brightcove_video_view.
        // The click action's label names what a click will do: hide controls while they show, show
        // controls while hidden. The view's content description is updated to match.
        if(!googleImaAdsManager.adsArePlaying() && host == baseVideoView.findViewById<View>(R.id.brightcove_video_view)) {
            val text: String = if (baseVideoView.getBrightcoveMediaController() != null && baseVideoView.getBrightcoveMediaController().isShowing()) {
                setPlayerDescription(baseVideoView, true)
                baseVideoView.getResources().getString(R.string.brightcove_hide_controls)
            } else {
                setPlayerDescription(baseVideoView, false)
                baseVideoView.getResources().getString(R.string.brightcove_show_controls)
            }

            val action = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, text)
            info.addAction(action)
        }
    }

    /**
     * Appends, in order, the elapsed-time text, the position readout, the "of" text and the
     * duration readout to a single builder.
     */
    private fun getCurrentPositionText(context: Context, durationReadout: StringBuilder = StringBuilder()): StringBuilder {
        val parser = DurationReadoutParser(context)
        val elapsedTimeText = context.getString(R.string.brightcove_elapsed_time)
        val ofText = context.getString(R.string.brightcove_of)

        durationReadout.append(elapsedTimeText)
        val currentPosition = baseVideoView.currentPositionLong
        parser.getPositionReadout(durationReadout, currentPosition)

        durationReadout.append(ofText)
        val totalDuration = baseVideoView.durationLong
        parser.getPositionReadout(durationReadout, totalDuration)
        return durationReadout
    }

    override fun onRequestSendAccessibilityEvent(viewGroup: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        // When the duration overlay gains accessibility focus, both its description and the
        // outgoing event's description are rebuilt from the live position, so the readout reflects
        // the time at focus. The event is then always passed to super, and its result is returned.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            val durationOverlay = viewGroup.findViewById<View>(R.id.duration_overlay)
            if (durationOverlay != null && durationOverlay.isAccessibilityFocused()) {
                val currentPositionText = getCurrentPositionText(durationOverlay.context)
                durationOverlay.contentDescription = currentPositionText
                event.contentDescription = currentPositionText
            }
        }
        return super.onRequestSendAccessibilityEvent(viewGroup, child, event)
    }
}
