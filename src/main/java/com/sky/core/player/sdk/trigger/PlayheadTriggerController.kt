package com.sky.core.player.sdk.trigger

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.ranges.LongRange

/**
 * Controller that keeps track of and provides sequential playhead
 * execution of various [PlayheadTrigger] class instances.
 *
 * @see PlayheadTrigger
 */
class PlayheadTriggerController {

    /**
     * Needed so the public inline clearTriggers can reach this internal queue after inlining.
     */
    @PublishedApi
    internal val playheadTriggers: ConcurrentLinkedQueue<PlayheadTrigger> = ConcurrentLinkedQueue()

    /**
     * Adds all triggers to the internal queue, which will be executed over time
     * as time passes by from left to right.
     */
    fun addAll(playheadTriggers: List<PlayheadTrigger>) {
        // The concurrent queue lets triggers be added while another thread is filtering them.
        this.playheadTriggers.addAll(playheadTriggers)
    }

    fun add(playheadTrigger: PlayheadTrigger): Boolean {
        return playheadTriggers.add(playheadTrigger)
    }

    /**
     * Removes by runtime type, for example every SkipAdPlayheadTrigger, and leaves all other
     * triggers in place.
     */
    inline fun <reified T : PlayheadTrigger> clearTriggers() {
        playheadTriggers.removeAll { it is T }
    }

    /**
     * Executes a trigger if its [PlayheadTrigger.startTime] is between the start and endRange parameters.
     *
     * @param[range] playhead range in ms that its start will be compared against a trigger's [PlayheadTrigger.startTime].
     * @param[uiScope] [CoroutineScope] with receiver as scope within which the resulting trigger code is launched.
     * If provided the trigger will be executed inside a coroutine.
     * Particularly useful when the trigger's [PlayheadTrigger] action contains work that must be executed on the
     * [kotlinx.coroutines.Dispatchers.Main] dispatcher.
     *
     * @return true if any trigger was notified for execution, false otherwise.
     */
    internal fun notifyTriggersInPlayheadRange(
        range: LongRange,
        uiScope: CoroutineScope? = null
    ): Boolean {
        // Matching triggers stay in the queue, so passing over the same range again invokes them
        // again.
        val triggersInRange = playheadTriggers.filter { it.shouldInvoke(range) }

        var invoked = false

        triggersInRange.forEach { triggerInRange ->
            invoked = true
            // launch always returns a Job, so the direct call runs only when uiScope is null. With
            // a scope, the action runs later and may never start if the scope is cancelled, yet
            // true is still returned.
            uiScope?.launch {
                triggerInRange.invoke()
            } ?: triggerInRange.invoke()
        }

        return invoked
    }
}
