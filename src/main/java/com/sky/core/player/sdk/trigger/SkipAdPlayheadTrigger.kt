package com.sky.core.player.sdk.trigger

/**
 * A [PlayheadTrigger] specialization class that has its [startTime] parameter
 * set a fixed time prior to an [AdBreak]'s start time.
 *
 * Execute the [action] function when the viewer passes this trigger's [startTime].
 *
 * e.g. If a ad break timeOffset=7000ms,
 *      create and add a trigger for playhead time 7000 - [AD_SKIP_PADDING_DURATION_MS].
 *      Whenever that trigger time is reached, [action] function will be invoked
 *      in order to activate the skip ad ui.
 *
 * @param[startTime] playhead elapsed time in ms at which [action] is invoked.
 * @param[action] function to invoke on playback progression passing the trigger [startTime].
 *
 * @see PlayheadTrigger
 * @see PlayheadTriggerFactory.getSkipAdPlayheadTrigger
 */
internal class SkipAdPlayheadTrigger(
    startTime: Long,
    action: () -> Unit,
) : PlayheadTrigger(startTime, action) {
    /**
     * Subtracted from the break start. For example, 7000 - 1050 = 5950.
     */
    companion object {
        /** A padding in ms to get the time prior to the ad start, at which the trigger should be activated. */
        internal const val AD_SKIP_PADDING_DURATION_MS = 1050L
    }
}
