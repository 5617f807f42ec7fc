/*
 * Declares the lifecycle setup and playback milestone calls that StreamingAnalyticsReporter
 * implements; in that implementation, trackPlayheadPosition takes milliseconds.
 */
package com.sky.core.video.adapter.reporting

import androidx.lifecycle.Lifecycle

interface VideoPlaybackAnalytics {
    fun setupLifeCycleObserverAnalytics(
        isEnabled: Boolean,
        lifecycle: Lifecycle,
    )

    fun trackPlay()

    fun trackPlayheadPosition(playheadPosition: Long)

    fun trackVideoStart(isResumingVideo: Boolean)

    fun trackContentCompleted()

    fun trackVideoPlayed()

    fun trackVideoPause()

    fun trackVideoStopped()
}
