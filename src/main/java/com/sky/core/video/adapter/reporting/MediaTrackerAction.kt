/*
 * Invoking this action calls one media tracker method chosen by actionIndex: 0 completes, 1 and 3
 * play, 2 pauses, and any other value ends the session.
 */
package com.sky.core.video.adapter.reporting

internal class MediaTrackerAction(private val reporter:StreamingAnalyticsReporter, private val actionIndex: Int): () -> Unit {
    override fun invoke() {
        when(actionIndex){
            0 -> reporter.mediaTracker.value.trackComplete()
            1 -> reporter.mediaTracker.value.trackPlay()
            2 -> reporter.mediaTracker.value.trackPause()
            3 -> reporter.mediaTracker.value.trackPlay()
            else -> reporter.mediaTracker.value.trackSessionEnd()
        }
    }
}
