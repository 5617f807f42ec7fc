/*
 * Maps the player's skip and retry controls onto seeks on a BaseVideoView, moving fifteen seconds
 * back or forward while keeping the position inside the video. The accessibility variants run the
 * same seek and then pass the new position and duration to AccessibilityUtils, which sends a
 * progress announcement.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility

import com.brightcove.player.view.BaseVideoView

class ControlActions(private val accessibilityUtils: AccessibilityUtils) {
    companion object {
        private const val FIFTEEN_SECONDS = 15000L
        private const val ONE_SECOND = 1000L
    }

    /**
     * Seeks fifteen seconds back but stops at the start, so at 9000 ms the position becomes 0
     * rather than -6000.
     */
    fun rewindClicked(baseVideoView: BaseVideoView) {
        val currentPosition = baseVideoView.currentPositionLong
        if (currentPosition < FIFTEEN_SECONDS) {
            baseVideoView.seekTo(0L)
        } else {
            baseVideoView.seekTo(currentPosition - FIFTEEN_SECONDS)
        }
    }

    fun fastForwardClicked(baseVideoView: BaseVideoView) {
        val currentPosition = baseVideoView.currentPositionLong
        val duration = baseVideoView.durationLong
        val timeRemaining = duration - currentPosition
        // With under fifteen seconds left, the seek goes to one second before the end but never
        // backwards. With duration 60000 and position 50000 it lands at 59000, while at 59500 it
        // stays at 59500.
        if (timeRemaining < FIFTEEN_SECONDS) {
            baseVideoView.seekTo(maxOf(currentPosition, duration - ONE_SECOND))
        } else {
            baseVideoView.seekTo(currentPosition + FIFTEEN_SECONDS)
        }
    }

    fun accessibilityFastForwardClicked(baseVideoView: BaseVideoView) {
        fastForwardClicked(baseVideoView)
        sendAccessibilityAnnouncement(baseVideoView)
    }

    fun accessibilityRewindClicked(baseVideoView: BaseVideoView) {
        rewindClicked(baseVideoView)
        sendAccessibilityAnnouncement(baseVideoView)
    }

    private fun sendAccessibilityAnnouncement(baseVideoView: BaseVideoView) {
        val percentageOfVideoPlayed = accessibilityUtils.getPercentageOfVideoPlayed(baseVideoView.currentPositionLong, baseVideoView.durationLong)
        accessibilityUtils.sendAccessibilityAnnouncement(baseVideoView.context, percentageOfVideoPlayed)
    }

    fun retryButtonClicked(retryClicked: () -> Unit) {
        retryClicked()
    }
}
