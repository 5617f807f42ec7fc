package com.sky.core.player.sdk.trigger

/**
 * A [PlayheadTrigger] specialization class that has its [startTime] parameter set
 * a fixed time after an [AdBreak]'s end time.
 *
 * [action] function will be invoked when the viewer passes [startTime]
 * playback progression time.
 *
 * e.g. If a ad break ends at timeOffset=7000ms + adsDuration=5000ms
 * create and add a trigger for playhead time 12000 plus a padding.
 * Whenever that trigger time is reached, [action] function
 * will be invoked.
 *
 * @param[startTime] playhead elapsed in ms time to execute [action].
 * @param[action] function to invoked when playhead passes [startTime].
 *
 * @see PlayheadTrigger
 */
class StuckSubtitlesRemovalTrigger(
    startTime: Long,
    action: () -> Unit,
) : PlayheadTrigger(startTime, action) {
    /**
     * Shows startTime in logs, because PlayheadTrigger is not a data class and would otherwise
     * print only a hash.
     */
    override fun toString(): String {
        return "StuckSubtitlesRemovalTrigger@$startTime"
    }
}
