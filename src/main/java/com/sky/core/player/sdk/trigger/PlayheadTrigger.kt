package com.sky.core.player.sdk.trigger

import kotlin.ranges.LongRange

/**
 * Represents an action that will be executed during playback
 * by means of the [PlayheadTriggerController] when a triggering playhead time is reached.
 *
 * Example subclasses are [SkipAdPlayheadTrigger] or [StuckSubtitlesRemovalTrigger].
 *
 * @param[startTime] playhead elapsed time in ms at which this trigger will be executed
 * @param[action] function to invoke when viewer passes the trigger [startTime] during playback
 *
 * @see PlayheadTriggerController
 * @see SkipAdPlayheadTrigger
 * @see StuckSubtitlesRemovalTrigger
 */
sealed class PlayheadTrigger(
    internal val startTime: Long,
    private val action: () -> Unit,
) {

    /**
     * A single-point range never fires, so a playhead that has not moved does not invoke anything.
     * A reversed range is empty and never matches. Because both ends are inclusive, a startTime on
     * the shared edge of two consecutive ranges matches both.
     */
    fun shouldInvoke(range: LongRange): Boolean {
        return (range.first != range.last) && startTime in range.first..range.last
    }

    operator fun invoke() {
        action.invoke()
    }
}
